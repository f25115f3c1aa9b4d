/*
 * Parses and writes GameNode2 values that carry a type name plus a game summary read from the same
 * JSON object. fromJson first scans only for the type name, then rewinds the reader and passes the
 * whole object to ResultAdapter, so both reads see the same fields. toJson writes the type name
 * and then lets ResultAdapter add its own fields to the same object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedNestedValueAdapter : Adapter<GameNode2> {
  private val FIELD_NAMES: List<String> = listOf<String>(
    StringDecoder.decode(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GameNode2 {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)){
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Fails with IllegalStateException when no type name was read, before the reader is rewound.
    check(__typename != null) { StringDecoder.decode("") }
    // Rewinding returns the reader to the start of the current object, so ResultAdapter sees every
    // field again rather than only those left after the scan.
    reader.rewind()
    return GameNode2(
      typename = __typename,
      gameSummary = ResultAdapter.fromJson(reader, customScalarAdapters)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameNode2,
  ) {
    writer.name(StringDecoder.decode(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No name is written for the summary, so its fields go straight into the object that already
    // holds the type name.
    ResultAdapter.toJson(writer, customScalarAdapters, value.gameSummary)
  }
}
