/*
 * Converts PinotButtonItem by first reading the typename, then rewinding and handing the whole
 * object to ConditionalFieldAdapter2 for pinotButton. pinotButton is always read, and no check on
 * the typename is made before doing so.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object NamedNodeAdapter : Adapter<PinotButtonItem> {
  private val RESPONSE_NAMES: List<String> = listOf(DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotButtonItem {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing typename throws IllegalStateException. The rewind lets ConditionalFieldAdapter2
    // see the field the loop has already consumed.
    check(typename != null) { DetailAdapter.decode("") }
    reader.rewind()
    val pinotButton: UserFragmentData = ConditionalFieldAdapter2.fromJson(reader, customScalarAdapters)
    return PinotButtonItem(
      typename = typename,
      pinotButton = pinotButton
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: PinotButtonItem) {
    writer.name(DetailAdapter.decode(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, _value.typename)
    // The delegate writes its fields into the same object, right after typename.
    ConditionalFieldAdapter2.write(writer, customScalarAdapters, _value.pinotButton)
  }
}
