/*
 * Parses a GraphQL object whose contents depend on its runtime type. It first reads the type name
 * string, then offers the same object to three fragment adapters in turn, each gated by a
 * possible-types check on that name. The reader must support rewind, because every fragment
 * adapter starts again at the top of the object. toJson writes the name, then whichever fragments
 * are present.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Reads the type name first, then rewinds once per inline fragment and parses it only when its
 * type condition matches; fragments that don't match stay null.
 */
object ConditionalFieldsAdapter : Adapter<CompositeFragmentData> {
  /**
   * A single entry, so selectName yields 0 only for it and the loop reads nothing else into local
   * fields.
   */
  private val fieldNames = listOf<String>(DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeFragmentData {
    var key:String? = null
    var thumb:TypenameHolder4? = null
    var badge:TypenameHolder2? = null
    var link:StatEntry? = null
    while (true) {
      val selectName = reader.selectName(fieldNames)
      when   {
        selectName==0 -> {
          key = StringAdapter.fromJson(reader,
              customScalarAdapters)
          continue
        }
        else -> {
        }
      }
      break
    }
    // Every later check depends on the type name, so an object without it fails here before any
    // fragment is parsed.
    if(key == null) {
      throw IllegalStateException(DetailAdapter.decode(""))
    }
    reader.rewind()

    // evaluate receives the query variables and the type name. When the name is outside the listed
    // possible types, the fragment is skipped and its field stays null.
    if(possibleTypes(DetailAdapter.decode("")).evaluate(
        customScalarAdapters.variables(), key)) {
      thumb =
          StringValueAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()

    if(possibleTypes(DetailAdapter.decode("")).evaluate(
        customScalarAdapters.variables(), key)) {
      badge =
          NameOnlyAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()

    if(possibleTypes(DetailAdapter.decode("")).evaluate(
        customScalarAdapters.variables(), key)) {
      link =
          SpanAdapter.fromJson(reader, customScalarAdapters)
    }
    return CompositeFragmentData(key, link, thumb, badge)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompositeFragmentData,
  ) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.key)

    // A fragment that is null writes nothing.
    value.thumb?.let { StringValueAdapter.toJson(writer, customScalarAdapters, it) }

    value.badge?.let { NameOnlyAdapter.toJson(writer, customScalarAdapters, it) }

    value.link?.let { SpanAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
