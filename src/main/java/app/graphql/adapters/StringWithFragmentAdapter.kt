/*
 * Builds an ItemData5 from a label string plus a pair that StringPairAdapter parses from the same
 * JSON object after a rewind. The pair is parsed every time with no type check, so it is always
 * present. Writing puts the label first, then the pair's output.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model.StringPairAdapter
import app.graphql.model2.ItemData5

object StringWithFragmentAdapter : Adapter<ItemData5> {
  const val fieldCount = 8

  private val RESPONSE_NAMES =
    listOf(StringAndObjectAdapter.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ItemData5 {
    var label: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Parsing stops here with IllegalStateException when no label was found, before the rewind and
    // the pair parse.
    checkNotNull(label) { StringAndObjectAdapter.decodeString("").toString() }

    // rewind for inline fragment parsing
    reader.rewind()
    val pair = StringPairAdapter.fromJson(reader, customScalarAdapters)

    return ItemData5(
      label = label,
      pair = pair
    )
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: ItemData5,
  ) {
    writer.name(StringAndObjectAdapter.decodeString(""))
    StringAdapter.toJson(writer, adapters, value.label)

    // The pair's output follows the label, and no name of its own is written for it here.
    StringPairAdapter.writeValue(writer, adapters, value.pair)
  }
}
