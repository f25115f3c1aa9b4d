/*
 * Converts an ItemRecordDetail to and from a JSON object that holds one nullable string field.
 */
package app.graphql.adapters

import app.graphql.model2.ItemRecordDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableNameAdapter : Adapter<ItemRecordDetail> {
  private val FIELD_NAMES: List<String> = listOf(StringDecoder.decodeString(""))

  const val FIELD_COUNT: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemRecordDetail {
    var name: String? = null

    // Reads fields until selectName returns anything other than 0, so an absent field leaves name
    // null.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ItemRecordDetail(name = name)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemRecordDetail) {
    // Only the name/value pair is written here; the enclosing object braces come from whatever
    // wraps this adapter, such as obj().
    writer.name(StringDecoder.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
