/*
 * Apollo adapter that reads and writes ButtonData as a single nullable string field,
 * impressionToken. fromJson takes matching names through selectName until a non-matching result
 * ends the loop. toJson emits one name and value without opening an object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImpressionTokenAdapter : Adapter<ButtonData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ButtonData {
    var impressionToken: String? = null

    // If the field never appears, impressionToken stays null; if it repeats, the last read wins.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> impressionToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ButtonData(
      impressionToken
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ButtonData) {
    writer.name(DetailAdapter.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.impressionToken)
  }

  private val FIELD_NAMES = listOf(DetailAdapter.decode(""))
}
