/*
 * Maps KeyUrlEntry to and from a JSON object with two optional string fields, key and url.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object OptionalLabelsAdapter : Adapter<KeyUrlEntry> {
  private val RESPONSE_NAMES: List<String> = listOf(DetailAdapter.decode(""), DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyUrlEntry {
    var key: String? = null
    var url: String? = null

    // Both fields are nullable, so an absent or null field leaves its variable null and never
    // throws. Any index other than 0 or 1 stops the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return KeyUrlEntry(
      key = key, 
      url = url
    )
  }

  /**
   * Both names are always written. A null key or url becomes a JSON null value rather than being
   * left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: KeyUrlEntry) {
    writer.name(DetailAdapter.decode(""))
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, _value.key)
    writer.name(DetailAdapter.decode(""))
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, _value.url)
  }
}
