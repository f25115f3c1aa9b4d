/*
 * Converts a CursorPage to and from GraphQL response JSON as an Apollo Adapter. fromJson matches
 * fields by their index in RESPONSE_NAMES, and toJson writes the same two values back in that
 * order. hasNextPage is required, while endCursor may be null.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BooleanStringAdapter : Adapter<CursorPage> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CursorPage {
    var hasNextPage: Boolean? = null
    var endCursor: String? = null
    // Each pass reads one field. Index 0 fills hasNextPage and index 1 fills endCursor, and any
    // index outside the list ends the loop.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no hasNextPage value was read, the !! throws NullPointerException instead of building a
    // page.
    return CursorPage(
      hasNextPage = hasNextPage!!,
      endCursor = endCursor
    )
  }

  /**
   * Writes only name/value pairs and leaves opening and closing the enclosing JSON object to the
   * caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CursorPage) {
    writer.name(StringDecoder.decode(""))
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
  }
  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""))
}
