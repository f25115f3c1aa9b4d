/*
 * Converts a NullableText, a single nullable string field, to and from a JSON object.
 */
package app.graphql.adapters

import app.graphql.model2.NullableText
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableTextAdapter2 : Adapter<NullableText> {
  private val FIELD_NAMES = listOf(
      decodeString(""))

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): NullableText {
    var text: String? = null

    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // NullableStringAdapter accepts JSON null, so text is null both when the field holds null
        // and when it is absent.
        0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return NullableText(
      text
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NullableText,
  ) {
    // The field is always written, and null text produces a JSON null.
    writer.name(decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
