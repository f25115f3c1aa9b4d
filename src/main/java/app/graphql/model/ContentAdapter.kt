/*
 * Converts a two-field edge object between JSON and CursorEdge2. fromJson matches keys against
 * RESPONSE_NAMES by index, and toJson delegates to writeValue, which writes the same two keys in
 * the same order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContentAdapter : Adapter<CursorEdge2> {
  /**
   * Index 0 maps to the cursor and index 1 to the node, both when reading and when writing.
   */
  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder2.decode(""), StringDecoder2.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CursorEdge2 {
    var cursor: String? = null
    var node: EdgeNode? = null
    // selectName skips keys not in the list, and any result other than 0 or 1 ends the loop at the
    // object's end.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // The node goes through a buffered object adapter so the inner adapter can rewind over it;
        // a JSON null leaves node null.
        1 -> node =
            ConditionalObjectAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing cursor key throws NullPointerException here.
    return CursorEdge2(
      cursor = cursor!!,
      node = node
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CursorEdge2,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes only names and values, so the caller must already have opened the enclosing object.
   */
  internal fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CursorEdge2,
  ) {
    writer.name(StringDecoder2.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name(StringDecoder2.decode(""))
    ConditionalObjectAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
  }

  internal const val cacheSize: Int = 8
}
