/*
 * Converts PagedBeforeNodeData to and from a response object that holds a type name and an items
 * fragment that is always present. fromJson reads the type name, then rewinds and hands the whole
 * object to ListWrapperAdapter without any type condition. toJson writes the type name followed by
 * the items' fields in the same object.
 */
package app.graphql.adapters

import app.graphql.model.ListWrapperAdapter
import app.graphql.model2.PagedBeforeNodeData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrapperAdapter3 : Adapter<PagedBeforeNodeData> {
    private val FIELD_NAMES = listOf(StringDecoder.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagedBeforeNodeData {
        var name: String? = null
        while (true) {
            val selected = reader.selectName(FIELD_NAMES)
            when (selected) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Parsing fails here if the type name never appeared in the scan.
        name ?: throw IllegalStateException(StringDecoder.decode("").toString())

        // rewind returns the reader to the object's first field, and let runs the parse after it.
        // No type condition guards this, so items is always set.
        val __items = reader.rewind().let { ListWrapperAdapter.fromJson(reader, customScalarAdapters) }

        return PagedBeforeNodeData(
            name = name,
            items = __items,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagedBeforeNodeData) {
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        // Unlike the optional fragments in the other adapters, items is written unconditionally.
        ListWrapperAdapter.toJson(writer, customScalarAdapters, value.items)
    }
}
