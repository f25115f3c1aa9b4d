/*
 * Maps a ConditionalFragment2 to and from a JSON object with a required string and an optional
 * nested object. toJson writes the two fields in fieldNames order. fromJson routes each field by
 * its index in that list, whatever order the JSON uses.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model2.ConditionalFragment2
import app.graphql.model2.ConditionalRef

public object NameValueAdapter : Adapter<ConditionalFragment2> {
  public const val bufferSize: Int = 8

  private val fieldNames: List<String> = listOf(Strings.decodeString(""),
      Strings.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConditionalFragment2 {
    var value: String? = null
    var value_a: ConditionalRef? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object so ConditionalFragmentAdapter can rewind within it,
        // and nullable() maps a JSON null to a null ConditionalRef.
        1 -> value_a = ConditionalFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> return ConditionalFragment2(value!!, value_a)
      }
    }
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConditionalFragment2,
  ) {
    toJson(writer, customScalarAdapters, value)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConditionalFragment2,
  ) {
    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(Strings.decodeString(""))
    ConditionalFragmentAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.conditionalRef)
  }
}
