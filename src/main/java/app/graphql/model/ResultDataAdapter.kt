/*
 * Converts ContentData, whose only field is an optional content object decoded by
 * TypedNodeAdapter2.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ResultDataAdapter : Adapter<ContentData> {
  private val RESPONSE_NAMES: List<String> = listOf(DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentData {
    var content: PinotEntityConnectionHolder? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // _nullable turns a JSON null into a null content, and _obj with buffering on gives
        // TypedNodeAdapter2 a reader it can rewind. If the field is missing, content also stays
        // null.
        0 -> content = Adapters._nullable(Adapters._obj(TypedNodeAdapter2, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ContentData(
      content = content
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: ContentData) {
    writer.name(DetailAdapter.decode(""))
    // A null content is written as a JSON null value under its name, not left out.
    Adapters._nullable(Adapters._obj(TypedNodeAdapter2, true)).toJson(writer, customScalarAdapters, _value.content)
  }
}
