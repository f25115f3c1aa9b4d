/*
 * Serializes a SearchInput into the fields of a JSON object and rejects deserialization. toJson
 * checks filter, sort, limit, offset and cursor in that order. For each property that is
 * Optional.Present, it writes a StringDecoder name followed by the value, written through the
 * obj().nullable().optional() chain. Absent properties leave no key behind.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.ObjectFieldHolder
import app.graphql.types.OptionalInput2
import app.graphql.types.OptionalValueWrapper
import app.graphql.types.OptionalWrapper
import app.graphql.types.SearchInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("UNCHECKED_CAST")
object MeInputAdapter : Adapter<Any> {
    /**
     * Every call throws the error from AdapterErrors.create, so SearchInput values are never read
     * back through this adapter.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any {
        throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any) {
        // A value that is not a SearchInput throws ClassCastException before any output is
        // written.
        val input = value as SearchInput
        if (input.filter is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            OptionalObjectInputAdapter.obj().nullable().optional().toJson(writer, adapters, input.filter as Optional.Present<OptionalValueWrapper?>)
        }
        if (input.sort is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // sort, limit and cursor all share OptionalObjectInputAdapter2 and the OptionalWrapper
            // payload type, so a change to that adapter affects all three keys.
            OptionalObjectInputAdapter2.obj().nullable().optional().toJson(writer, adapters, input.sort as Optional.Present<OptionalWrapper?>)
        }
        if (input.limit is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            OptionalObjectInputAdapter2.obj().nullable().optional().toJson(writer, adapters, input.limit as Optional.Present<OptionalWrapper?>)
        }
        if (input.offset is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // offset is the one nested case: its payload is an ObjectFieldHolder over a nullable
            // OptionalInput2, written by OptionalNestedObjectInputAdapter inside an obj() wrapper.
            OptionalNestedObjectInputAdapter.obj().nullable().optional().toJson(writer, adapters, input.offset as Optional.Present<ObjectFieldHolder<OptionalInput2?>?>)
        }
        if (input.cursor is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            OptionalObjectInputAdapter2.obj().nullable().optional().toJson(writer, adapters, input.cursor as Optional.Present<OptionalWrapper?>)
        }
    }
}
