/*
 * Reads and writes NodeHolder5 by delegating its one field to TypenameRefAdapter. The delegate is
 * wrapped with obj(true), so the nested value is read and written as its own buffered JSON object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes [NodeHolder5], which holds one required nested object.
 */
object WrapperAdapter5 : Adapter<NodeHolder5> {
    private val FIELD_NAMES: List<String> = listOf(DetailAdapter.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NodeHolder5 {
        var node: LeaderboardNode? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> node = TypenameRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field never appeared, node is still null here and the !! throws
        // NullPointerException instead of building a holder.
        return NodeHolder5(
          node = node!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NodeHolder5) {
        writer.name(DetailAdapter.decode(""))
        TypenameRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
}
