/*
 * Converts a PageEdge, made of a required cursor string and an optional node, to and from the
 * fields of a JSON object. The node goes through GameNodeAdapter wrapped with obj(true) and
 * nullable() in both directions, so reading and writing share the same nested-object shape. toJson
 * writes the pairs without opening an object itself.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("DEPRECATION")
object StringObjectAdapter : Adapter<PageEdge> {
  @Suppress("UNUSED_VARIABLE")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageEdge {
    var cursor: String? = null
    var node: AppIconEntityTreatment? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) asks for a buffered object so the node's adapter can rewind within it, and a
        // JSON null node yields null.
        1 -> node = GameNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing cursor key makes the !! throw NullPointerException; a missing node stays null.
    return PageEdge(
      cursor = cursor!!,
      node = node
    )
  }

  @Suppress("UNUSED_VARIABLE")
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PageEdge,
  ) {
    writer.name(k5_2.lQZ(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)

    writer.name(k5_2.lQZ(""))
    GameNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)

  }

  private val FIELD_NAMES: List<String> = listOf(
    k5_2.lQZ(""),
    k5_2.lQZ(""),
  )
  const val FIELD_COUNT: Int = 8
}
