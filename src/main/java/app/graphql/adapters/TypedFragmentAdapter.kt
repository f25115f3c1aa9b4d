/*
 * Reads and writes EntriesPageData, which holds a type name and one optional fragment. fromJson
 * first scans for the type name, then rewinds and lets ObjectWithNullableAdapter parse the same
 * object only if that name is among the fragment's possible types; otherwise the fragment stays
 * null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model2.ConditionalFragment
import app.graphql.model2.EntriesPageData

public object TypedFragmentAdapter : Adapter<EntriesPageData> {
  public const val bufferSize: Int = 8

  private val fieldNames: List<String> = listOf(Strings.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EntriesPageData {
    var value_a: ConditionalFragment? = null
    var value: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without a type name the possible-type check cannot run, so this throws
    // IllegalStateException.
    checkNotNull(value) {
      Strings.decodeString("")
         }

    // The scan has already consumed the object, so the fragment adapter needs the rewind to see
    // its fields.
    reader.rewind()
    value_a = if (possibleTypes(Strings.decodeString("")).evaluate(customScalarAdapters.variables(), value)) ObjectWithNullableAdapter.fromJson(reader, customScalarAdapters)  else value_a

    return EntriesPageData(value, value_a)
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EntriesPageData,
  ) {
    toJson(writer, customScalarAdapters, value)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EntriesPageData,
  ) {
    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment's fields go into the same object right after the type name, with no key of
    // their own.
    value.conditionalFragment?.let { ObjectWithNullableAdapter.writeValue(writer, customScalarAdapters, it) }
  }
}
