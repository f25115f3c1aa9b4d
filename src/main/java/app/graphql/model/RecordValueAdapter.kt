/*
 * Converts VariantData, made of a string name, an arbitrary JSON value and a nested payload object
 * decoded by TagAdapter. All three are required, so decoding fails when any one of them is absent.
 */
package app.graphql.model

import app.graphql.model2.PayloadData
import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object RecordValueAdapter : Adapter<VariantData> {
  private val RESPONSE_NAMES: List<String> = listOf(DetailAdapter.decode(""), DetailAdapter.decode(""), DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VariantData {
    var name: String? = null
    var value: Any? = null
    var payload: Base64Data? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
        // _obj with buffering off streams the nested object straight into TagAdapter.
        2 -> payload = Adapters._obj(TagAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each non-null assertion throws NullPointerException for its missing field, checked in the
    // order name, value, payload.
    return VariantData(
      name = (name)!!, 
      value = value!!, 
      payload = (payload)!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: VariantData) {
    writer.name(DetailAdapter.decode(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, _value.name)
    writer.name(DetailAdapter.decode(""))
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, _value.value)
    writer.name(DetailAdapter.decode(""))
    // The payload is written as a nested object through the same unbuffered wrapper used when
    // reading.
    Adapters._obj(TagAdapter, false).toJson(writer, customScalarAdapters, _value.payload)
  }
}
