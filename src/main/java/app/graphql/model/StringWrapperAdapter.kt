/*
 * Apollo adapter that converts Caption to and from a single nullable string field, name.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringWrapperAdapter : Adapter<Caption> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Caption {
    var name: String? = null

    // Reads until selectName returns anything but 0. An absent field leaves name null, and a
    // repeated one keeps the last value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Caption(
      name
    )
  }

  /**
   * Writes only the name/value pair; the enclosing beginObject and endObject belong to the caller,
   * as obj() provides.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Caption) {
    writer.name(DetailAdapter.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  private val FIELD_NAMES = listOf(DetailAdapter.decode(""))
}
