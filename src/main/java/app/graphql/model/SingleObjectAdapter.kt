/*
 * Holds one optional nested object, read and written through an unbuffered, nullable object
 * adapter.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SingleObjectAdapter : Adapter<VideoHolder2> {
  private val fieldNames = listOf<String>(DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoHolder2 {
    var video:VideoRef? = null
    while (true) {
      val selectName = reader.selectName(fieldNames)
      when   {
        selectName==0 -> {
          // A JSON null or a missing key both leave video null. Any selectName result other than 0
          // ends the loop, and VideoHolder2 is built from whatever was read.
          video = CountedNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          continue
        }
        else -> {
        }
      }
      break
    }
    return VideoHolder2(video)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VideoHolder2,
  ) {
    writer.name(DetailAdapter.decode(""))
    // The key is written even when video is null.
    CountedNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.video)
  }
}
