/*
 * Maps TextEvidence to and from JSON. text and evidenceKey are two nullable strings that may be
 * read in any order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object OptionalNamesAdapter : Adapter<TextEvidence> {
  private val RESPONSE_NAMES: List<String> = listOf(DetailAdapter.decode(""), DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextEvidence {
    var text: String? = null
    var evidenceKey: String? = null

    // A repeated name overwrites the earlier value, and a result other than 0 or 1 ends reading.
    // Neither field is checked afterwards, so TextEvidence can end up holding two nulls.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> text = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> evidenceKey = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TextEvidence(
      text = text, 
      evidenceKey = evidenceKey
    )
  }

  /**
   * Writing follows the order of RESPONSE_NAMES and always emits both entries, nulls included.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: TextEvidence) {
    writer.name(DetailAdapter.decode(""))
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, _value.text)
    writer.name(DetailAdapter.decode(""))
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, _value.evidenceKey)
  }
}
