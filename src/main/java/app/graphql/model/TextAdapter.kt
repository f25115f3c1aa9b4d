/*
 * Converts NodeId, a single required string idValue, between JSON and objects. fromJson keeps the
 * string when selectName returns 0 and builds NodeId on any other result. The !! throws
 * NullPointerException if idValue never appeared. toJson writes the single name followed by its
 * value.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TextAdapter: Adapter<NodeId> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NodeId {
        var field0: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> field0 = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    return NodeId(
                        idValue = field0!!
                    )
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NodeId
    ) {
        writer.name(DetailAdapter.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.idValue)
    }
    /**
     * Index 0 of this list is the only branch fromJson accepts, and the same decoded name is used
     * by toJson.
     */
    private val FIELD_NAMES: List<String> = listOf(DetailAdapter.decode(""))

}
