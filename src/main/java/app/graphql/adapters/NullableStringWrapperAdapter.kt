/*
 * Maps an ItemSummary to and from a JSON object holding a single nullable string field, read and
 * written through NullableStringAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model2.ItemSummary

object NullableStringWrapperAdapter : Adapter<ItemSummary> {
  const val fieldCount = 8

  private val RESPONSE_NAMES =
    listOf(StringAndObjectAdapter.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ItemSummary {
    var text: String? = null

    while (true) {
      // Index 0 is the only listed name, and the loop stops on any other result, so an absent
      // field leaves text null rather than failing.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ItemSummary(
      text = text
    )
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: ItemSummary,
  ) {
    writer.name(StringAndObjectAdapter.decodeString(""))
    // The name is always written, so a null text goes out as a JSON null value rather than being
    // left out.
    NullableStringAdapter.toJson(writer, adapters, value.text)
  }
}
