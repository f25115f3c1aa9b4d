/*
 * Maps a JSON object with two required string fields to Links and back. Keys are read by their
 * index in RESPONSE_NAMES and written in that same order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkAdapter : Adapter<Links> {
  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder2.decode(""), StringDecoder2.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Links {
    var preferredLanguage: String? = null
    var defaultLanguage: String? = null
    // selectName skips keys outside the list, and the loop stops once it returns something other
    // than 0 or 1.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> preferredLanguage = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> defaultLanguage = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both values are required, so an absent key throws NullPointerException here instead of
    // producing a partial object.
    return Links(
      preferredLanguageForGame = preferredLanguage!!,
      defaultLanguageForGame = defaultLanguage!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Links,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Emits names and values only, so the caller must already have begun the object.
   */
  internal fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Links,
  ) {
    writer.name(StringDecoder2.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.preferredLanguage)
    writer.name(StringDecoder2.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.defaultLanguage)
  }

  internal const val cacheSize: Int = 8
}
