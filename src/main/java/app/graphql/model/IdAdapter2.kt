/*
 * Reads and writes TitleData2 as a JSON object with one string field, the single entry in
 * RESPONSE_NAMES.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object IdAdapter2 : Adapter<TitleData2> {
  private val RESPONSE_NAMES: List<String> = listOf(DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TitleData2 {
    var title: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // title is required: if the field never appeared, the non-null assertion throws
    // NullPointerException.
    return TitleData2(
      title = (title)!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, _value: TitleData2) {
    writer.name(DetailAdapter.decode(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, _value.title)
  }
}
