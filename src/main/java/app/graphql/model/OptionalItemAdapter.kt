/*
 * Apollo adapter that reads and writes a VideoHolder as a JSON object with a single field holding
 * a nullable video item. Reading loops through the object's names with selectName and keeps the
 * matched value. Writing emits the field name and then the item through the episode adapter.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalItemAdapter : Adapter<VideoHolder> {
  private val fieldNames = listOf(StringDecoder.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoHolder {
    var node: VideoItem? = null
    while (true) {
      // Any result other than index 0 ends the loop. If the known name never appears, the item
      // stays null and the holder wraps null.
      when (reader.selectName(fieldNames)) {
        0 -> node = EpisodeAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return VideoHolder(node)
  }

  fun writeOptionalItem(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoHolder) {
    writer.name(StringDecoder.decode(""))
    EpisodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.video)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoHolder) {
    writeOptionalItem(writer, customScalarAdapters, value)
  }

  const val SCHEMA_VERSION = 8
}
