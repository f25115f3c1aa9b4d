/*
 * Maps a Header to a JSON object with one required string field, read and written through
 * StringAdapter.
 */
package app.graphql.adapters

import app.graphql.model2.Header
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object IdOnlyAdapter : Adapter<Header> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Header {
    var value: String? = null

    while (true) {
      // The loop ends as soon as selectName yields any index other than 0.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the field never appeared, value is still null, and the !! throws NullPointerException
    // instead of building a Header.
    return Header(
      id = value!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Header) {
    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }

  private val FIELD_NAMES = listOf(Strings.decodeString(""))
}
