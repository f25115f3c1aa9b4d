/*
 * Reads a TypedAction in two passes. It first scans the object for its type-name field, then
 * rewinds and has RootAdapter parse the whole object into anyAction. Writing mirrors this: the
 * type name goes first, then RootAdapter.write adds the rest of the fields to the same JSON
 * object. The reader given to fromJson must support rewind, such as the buffered reader an
 * obj(true) wrapper provides.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultAdapter2: Adapter<TypedAction> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TypedAction {
        var typename: String? = null
        while (true) {
            // The scan stops at the first selectName result other than 0, so only the type-name
            // field is consumed before the rewind.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> {
                    break
                }
            }
        }

        // Without a type name, parsing fails here with an IllegalStateException carrying a decoded
        // message, before RootAdapter is reached.
        if (typename == null) {
            throw IllegalStateException(DetailAdapter.decode(""))
        }
        // The same object is read again from its start by the concrete adapter.
        reader.rewind()
        return TypedAction(
            typename = typename,
            anyAction = RootAdapter.fromJson(reader, customScalarAdapters) )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TypedAction
    ) {
        writer.name(DetailAdapter.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No name is written for anyAction: RootAdapter.write places its fields directly in the
        // object that already holds the type name.
        RootAdapter.write(writer, customScalarAdapters,  value.anyAction)
    }

    private val FIELD_NAMES: List<String> = listOf(  DetailAdapter.decode(""))
}
