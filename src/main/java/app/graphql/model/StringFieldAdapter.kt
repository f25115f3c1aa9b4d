/*
 * Reads and writes an IdWrapper whose only field, id, is required and matched by index 0 of
 * RESPONSE_NAMES.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringFieldAdapter : Adapter<IdWrapper> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdWrapper {
    var id: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the id field never appears, the !! throws NullPointerException.
    return IdWrapper(
      id = id!!
    )
  }

  /**
   * Writes only the name/value pair and leaves opening and closing the enclosing object to the
   * caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: IdWrapper) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(""))
}
