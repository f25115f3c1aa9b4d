/*
 * Maps a GameList, which holds one optional array of optional Game objects, to and from JSON. The
 * Game adapter is wrapped from the inside out: obj(true) buffers each element object, nullable()
 * allows null elements, list() handles the array, and the outer nullable() allows the whole field
 * to be null. Reading and writing use the same chain, so both accept the same shapes.
 */
package app.graphql.adapters

import app.graphql.model2.Game
import app.graphql.model2.GameList as ListHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// ListHolder: nullable list of nullable objects
object ListWrapperAdapter2 : Adapter<ListHolder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListHolder {
        var list: List<Game?>? = null

        // If the field never appears, list stays null and the result carries a null list rather
        // than an empty one.
        while (reader.selectName(FIELD_NAMES) == 0) {
            list = GameAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        }

        return ListHolder(
            list = list
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListHolder) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Writes into an object the caller has opened, emitting JSON null when the whole list is null.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListHolder) {
        writer.name("".decodeString())
        GameAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
            value.list)
    }

    private val FIELD_NAMES = listOf("".decodeString())
}
