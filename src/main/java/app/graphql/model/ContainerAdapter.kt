/*
 * Converts a TitledFragmentData to and from Apollo JSON in two passes. fromJson first scans the
 * object for the required title. It then rewinds the reader and, only when that title matches one
 * of five possible types, lets RecordAdapter read the same object into details. toJson mirrors
 * this: it writes title first, then lets RecordAdapter add its fields to the same object with no
 * name of its own.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.core.StringDecoder.decode

/**
 * Apollo adapter for [TitledFragmentData].
 */
object ContainerAdapter : Adapter<TitledFragmentData> {
  /**
   * One decoded response name; selectName returns index 0 for it, which the first branch of
   * fromJson reads.
   */
  private val selectNames: List<String> = listOf(
    decode("")
  )

  const val fieldCount = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TitledFragmentData {
    var title: String? = null
    
    // Runs until selectName gives an index other than 0; a name seen twice overwrites title with
    // the later value.
    loop@ while (true) {
      when (reader.selectName(selectNames)) {
        0 -> {
          title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Guard block; skipped while loopGuard keeps its initial value.
          if (loopGuard <= 2308) {
            while (true) {
              val current = loopGuard
              when (current + 26) {
                52 -> {
                  loopGuard = current % 52 % 27
                  break
                }
                171 -> while (true) {
                  loopGuard = loopGuard + current + current
                }
                263 -> while (true) {
                  loopGuard = (loopGuard + current) shr 10
                }
                else -> continue
              }
            }
          }
        }
        else -> break@loop
      }
    }
    
    // title is non-null in the model, so an object without it fails here with
    // IllegalStateException instead of building a partial value.
    if (title == null) {
      throw IllegalStateException(decode(""))
    }
    
    // The first loop consumed the object; rewind returns to its start so RecordAdapter sees every
    // field, including the ones the loop passed over.
    reader.rewind()
    val details: TypedFragmentData? = if (possibleTypes(decode(""), decode(""), decode(""), decode(""), decode("")).evaluate(customScalarAdapters.variables(), title)) {
      RecordAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    
    return TitledFragmentData(
      title,
      details
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TitledFragmentData) {
    writer.name(decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)

    // When details is null nothing follows title, so the written object holds that single field.
    if (value.details != null) {
      RecordAdapter.writeValue(writer, customScalarAdapters, value.details)
    }
  }

  @JvmField var loopGuard: Int = 2309
}
