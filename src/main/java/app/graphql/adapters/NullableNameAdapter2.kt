/*
 * Converts Extra to and from a JSON object with one nullable string field. A missing field and an
 * explicit JSON null both yield Extra(null). toJson always writes the field name, with null as its
 * value when Extra holds none.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model2.Extra

public object NullableNameAdapter2 : Adapter<Extra> {
  public const val bufferSize: Int = 8

  private val fieldNames: List<String> = listOf(Strings.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Extra {
    var `value`: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // If the field appears twice, the later value overwrites the earlier one.
        0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> return Extra(value)
      }
    }
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Extra,
  ) {
    toJson(writer, customScalarAdapters, value)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Extra,
  ) {
    writer.name(Strings.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
