/*
 * Apollo adapter that maps MovieHolder to a JSON object with one nullable nested object field,
 * read and written through OptionalLabelsAdapter. The field's value becomes the holder's
 * KeyUrlEntry, which is null when the field is absent or holds JSON null.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectWrapperAdapter3 : Adapter<MovieHolder> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MovieHolder {
    var value: KeyUrlEntry? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj() wraps the nested adapter in begin and end object calls, and nullable() turns a
        // JSON null into a Kotlin null instead of reading an object.
        0 -> value = OptionalLabelsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return MovieHolder(
      value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MovieHolder) {
    writer.name(DetailAdapter.decode(""))
    // Uses the same obj().nullable() chain as fromJson, so a null keyUrlEntry is written as JSON
    // null.
    OptionalLabelsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.keyUrlEntry)
  }

  private val FIELD_NAMES = listOf(DetailAdapter.decode(""))
}
