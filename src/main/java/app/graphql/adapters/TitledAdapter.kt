/*
 * Converts ReceiptDetails to and from a JSON object with two fields, a required title and an
 * optional subtitle, matched by their position in RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.graphql.model2.ReceiptDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TitledAdapter : Adapter<ReceiptDetails> {
  private val RESPONSE_NAMES: List<String> = listOf(decodeString(""), decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReceiptDetails {
    var title: String? = null
    var subtitle: String? = null
    while (true) {
      // selectName returns the list index, with 0 for the title and 1 for the subtitle, so these
      // branches must follow the order of RESPONSE_NAMES.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing title makes the !! throw NullPointerException. A missing or null subtitle simply
    // stays null.
    return ReceiptDetails(
      title!!,
      subtitle
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReceiptDetails
  ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    // The subtitle name is written even when its value is null, which produces an explicit JSON
    // null.
    writer.name(decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
  }
}
