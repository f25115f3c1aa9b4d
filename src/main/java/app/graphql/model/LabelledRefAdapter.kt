/*
 * Converts a GraphQL object between JSON and TypedAction2, pairing its typename with the action
 * that RootAdapter parses from the same object. fromJson scans for the typename, then rewinds so
 * RootAdapter starts again at the object's first field. toJson writes the typename, then
 * RootAdapter writes its fields into the same open object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LabelledRefAdapter : Adapter<TypedAction2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedAction2 {
        var typename: String? = null

        // Only index 0, the one listed name, is consumed; any other selectName result stops the
        // scan.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Without a typename, IllegalStateException is thrown and RootAdapter is never called.
        checkNotNull(typename) {
            DetailAdapter.decode("")
        }

        // Reads the same object again for the fragment's fields.
        reader.rewind()
        val anyAction = RootAdapter.fromJson(reader, customScalarAdapters)
        return TypedAction2(
            typename = typename,
            anyAction = anyAction
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedAction2) {
        writer.name(DetailAdapter.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        RootAdapter.toJson(writer, customScalarAdapters, value.anyAction)
    }

    @JvmField
    val DEFAULT_SIZE = 8
    private val RESPONSE_NAMES = listOf(DetailAdapter.decode(""))
}
