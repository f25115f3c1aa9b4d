/*
 * Reads and writes ConnectionNode, which holds a type-name string and a connection handled by
 * ItemBundleAdapter. fromJson reads the type-name field, then rewinds the reader and passes the
 * object to ItemBundleAdapter, so both read from the same object. toJson writes the type name and
 * then ItemBundleAdapter's output into the same object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TaggedValueAdapter : com.apollographql.apollo3.api.Adapter<ConnectionNode> {
    private val RESPONSE_NAMES: List<String>

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConnectionNode {

        var name: String? = null
        while (true) {
            val selected = reader.selectName(RESPONSE_NAMES)
            if (selected == TYPENAME) {
                name = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            else {
                // If selectName returns any other position before the type name has been read, an
                // IllegalStateException is thrown.
                val typename = name
                    ?: throw IllegalStateException(DetailAdapter.decode("").toString())
                // Rewinding returns the reader to the start of the object, so ItemBundleAdapter
                // can read the object's fields from the beginning; the reader must support rewind.
                reader.rewind()
                return ConnectionNode(
                    typename,
                    ItemBundleAdapter.fromJson(reader, customScalarAdapters)
                )
            }
        }

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConnectionNode) {
        writer.name(DetailAdapter.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ItemBundleAdapter.toJson(writer, customScalarAdapters, value.pinotEntityConnection)
    }

    private const val TYPENAME = 0

    const val VERSION : Int = 8

    init {
        RESPONSE_NAMES = listOf(
            DetailAdapter.decode(""))
    }
}
