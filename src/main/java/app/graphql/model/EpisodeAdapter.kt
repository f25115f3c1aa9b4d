/*
 * Reads and writes a VideoItem as Apollo JSON. Three base fields are read by position, then the
 * reader is rewound so an optional fragment can be parsed from the same object when the runtime
 * type matches. Writing emits the same three fields and appends the fragment's fields only when
 * they are present.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object EpisodeAdapter : Adapter<VideoItem> {
  /**
   * Order matters: index 0 fills the type name, 1 the id and 2 the artwork, matching the when
   * branches in fromJson.
   */
  private val BASE_FIELDS = listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
  const val decodeBuffer: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoItem {
    var value: String? = null
    var number: Int? = null
    var images: UrlKeyPair? = null
    var extraInfo: RuntimeSeconds? = null

    while (true) {
      when (reader.selectName(BASE_FIELDS)) {
        0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> number = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> images = NullableStringPairAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> {
          // The type name is required because the fragment check below tests it, so parsing fails
          // here without it.
          if (value == null) {
            throw IllegalStateException(StringDecoder.decode("").toString())
          }
          // Rewinding returns to the start of the object so OptionalIntAdapter reads its fields
          // from the beginning.
          reader.rewind()
          extraInfo = if (possibleTypes(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
              .evaluate(customScalarAdapters.variables(), value)
          ) {
            OptionalIntAdapter.fromJson(reader, customScalarAdapters)
          } else {
            extraInfo
          }
          VideoItem.typenameCheck
          // number!! throws if the id field never appeared.
          return VideoItem(value, number!!, images, extraInfo)
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoItem) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name(StringDecoder.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.videoId)
    writer.name(StringDecoder.decode(""))
    NullableStringPairAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
    val extraInfo = value.onViewable
    if (extraInfo != null) {
      OptionalIntAdapter.writeOptionalInt(writer, customScalarAdapters, extraInfo)
    }
  }
}
