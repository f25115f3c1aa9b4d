/*
 * Maps a JSON object with one required string field to Base64Data and back.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TagAdapter : Adapter<Base64Data> {
  private val pauseCtx = listOf(StringDecoder.decode(""))
  const val connect: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Base64Data {
    var valText: String? = null

    while (true) {
      // Only index 0 is read; anything else stops the loop.
      when (reader.selectName(pauseCtx)) {
        0 -> valText = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    Base64Data.toStringPrefix
    // A missing field leaves valText null and !! throws, so the string is mandatory.
    return Base64Data(base64Data = valText!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Base64Data) {
    // Writes just the one field, mirroring fromJson.
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
  }
}
