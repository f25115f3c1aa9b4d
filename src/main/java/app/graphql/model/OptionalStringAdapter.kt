/*
 * Maps a JSON object with one nullable string field to Handle and back, using the nullable string
 * adapter in both directions.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object OptionalStringAdapter : Adapter<Handle> {
  private val selectNames: List<String> = listOf(DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Handle {
    var handle: String? = null
    while (true) {
      when (reader.selectName(selectNames)) {
        0 -> 
          handle = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
        else -> break
      }
    }
    // When the field is absent or JSON null, handle stays null and Handle is built with null
    // instead of failing.
    return Handle(handle)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Handle,
  ) {
    writer.name(DetailAdapter.decode(""))
    // A null fullHandle is written as JSON null under the field name.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
  }

  public const val cacheSize: Int = 8
}
