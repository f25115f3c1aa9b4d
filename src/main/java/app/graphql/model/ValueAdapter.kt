/*
 * Converts a paginated edge, made of a required cursor and an optional node, between Apollo JSON
 * and CursorEdge, handing the node object to KeyedValueAdapter.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ValueAdapter : Adapter<CursorEdge> {
    private val RESPONSE_NAMES: List<String> = listOf(
        StringDecoder2.decode(""),
        StringDecoder2.decode("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CursorEdge {
        var cursor: String? = null
        var node: PinotUiEntityItem? = null
        while (true) {
            // A bare break inside this when leaves the enclosing while loop, which happens once
            // selectName reports no more listed fields.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the node object before reading it, so KeyedValueAdapter can
                // rewind within it, and nullable() turns a JSON null into a null node.
                1 -> node = KeyedValueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent cursor throws NullPointerException, while an absent node stays null.
        return CursorEdge(
            cursor = cursor!!,
            node = node
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CursorEdge) {
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name(StringDecoder2.decode(""))
        KeyedValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
}
