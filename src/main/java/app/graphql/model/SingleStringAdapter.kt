/*
 * Maps a RecordId to and from a JSON object holding one required string field. fromJson reads that
 * field whenever selectName returns index 0 and stops on any other result; toJson writes the
 * single field back.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal object SingleStringAdapter : Adapter<RecordId> {
  private val names = listOf<String>(DetailAdapter.decode(""))

  const val size: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordId {
    var id:  String? = null
    
    while (true) {
      when (reader.selectName(names)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing id makes the !! throw a NullPointerException, so every RecordId returned here
    // carries a string.
    return RecordId(
      id = id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordId) {
    writer.name(DetailAdapter.decode(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
