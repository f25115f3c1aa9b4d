/*
 * Maps a FullCursorPage to a JSON object with a nullable end cursor and two required booleans for
 * the next and previous pages. fromJson collects the fields as they come and then builds the page.
 * toJson always writes the three fields in the fixed order cursor, next, previous.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionsAdapter : Adapter<FullCursorPage> {
  private val fieldNames = listOf(
    DetailAdapter.decode(""),
    DetailAdapter.decode(""),
    DetailAdapter.decode(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullCursorPage {
    var endCursor: String? = null
    var hasNextPage: Boolean? = null
    var hasPreviousPage: Boolean? = null

    // Fields may arrive in any order: each matched index stores its value, and any other
    // selectName result ends the loop.
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both booleans must be present, so an object with only a cursor throws NullPointerException.
    // A null cursor with true and false gives FullCursorPage(null, true, false).
    return FullCursorPage(endCursor, hasNextPage!!, hasPreviousPage!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullCursorPage) {
    writer.name(DetailAdapter.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name(DetailAdapter.decode(""))
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name(DetailAdapter.decode(""))
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
  }

  val version = 8
}
