/*
 * Maps a JSON object with two optional string fields onto UrlKey and back. fromJson fills url and
 * key by their FIELD_NAMES index, and toJson writes both names in that same order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableStringPairAdapter2 : Adapter<UrlKey> {
  private val FIELD_NAMES: List<String> = listOf<String>(
    StringDecoder.decode(""),
    StringDecoder.decode(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UrlKey {
    var url: String? = null
    var key: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)){
        0 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> key = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither field is required, so an object with neither name present yields a UrlKey with both
    // values null.
    return UrlKey(
      url = url,
      key = key
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UrlKey,
  ) {
    writer.name(StringDecoder.decode(""))
    // __url holds the shared nullable string adapter and is reused for the key value as well,
    // since both fields have the same type.
    val `__url`: NullableAdapter<String> = Adapters.NullableStringAdapter
    `__url`.toJson(writer, customScalarAdapters, value.url)
    writer.name(StringDecoder.decode(""))
    // A null key is written as JSON null, not left out.
    `__url`.toJson(writer, customScalarAdapters, value.key)
  }
}
