/*
 * Builds a NodeRef from one JSON object in two passes. First it scans for the required id, then it
 * rewinds and hands the whole object to ItemAdapter to produce item. toJson writes id first and
 * then calls ItemAdapter.write for the item.
 */
package app.graphql.adapters

import app.graphql.model.ItemAdapter
import app.graphql.model2.NodeRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NodeRefAdapter : Adapter<NodeRef> {
    private val RESPONSE_NAMES = listOf(StringAndObjectAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NodeRef {
        var id: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing id stops the read with IllegalStateException before ItemAdapter runs.
        if (id == null) { throw IllegalStateException(StringAndObjectAdapter.decodeString("").toString()) }
        // Rewinding returns the reader to the object's first field, so ItemAdapter also sees the
        // id field that was read above.
        reader.rewind()
        val item = ItemAdapter.fromJson(reader, customScalarAdapters)
        return NodeRef(id = id, item = item)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NodeRef) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        ItemAdapter.write(writer, customScalarAdapters, value.item)
    }
}
