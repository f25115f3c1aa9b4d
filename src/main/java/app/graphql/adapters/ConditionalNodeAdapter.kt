/*
 * Reads and writes an Item whose optional ref depends on the object's type name. The name is read
 * first and the reader is rewound. NamedNullableRefAdapter then reads from the start of the same
 * object, but only when the name passes a possible-types check; otherwise ref stays null. Writing
 * emits the name and then the ref's fields into the same object, and leaves them out when ref is
 * null.
 */
package app.graphql.adapters

import app.graphql.model2.Item
import app.graphql.model2.NamedNullableRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalNodeAdapter : Adapter<Item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
        var name: String? = null
        var ref: NamedNullableRef? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The type test below needs the name, so a missing one throws IllegalStateException.
        check(name != null) { Strings.decodeString("") }
        reader.rewind()
        // The reference is only read when the type name matches.
        if (possibleTypes(Strings.decodeString("")).evaluate(
              customScalarAdapters.variables(),
             name
        )) {
            ref = NamedNullableRefAdapter.fromJson(reader, customScalarAdapters)
        }

        return Item(
            name = name,
            ref = ref
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
        writer.name( Strings.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        value.ref?.let { NamedNullableRefAdapter.writeValue(writer, customScalarAdapters, it) }
    }

    /**
     * Initialised with the object, so it is ready before either method runs even though it is
     * declared last.
     */
    private val RESPONSE_NAMES = listOf(Strings.decodeString(""))
}
