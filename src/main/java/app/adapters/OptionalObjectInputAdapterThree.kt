/*
 * Writes OptionalValueInput2 as an optional single JSON field and rejects reading. It is the
 * middle level of nesting: OptionalObjectInputAdapter2 calls it through obj(), and it passes a
 * present value on to WideInputAdapter the same way.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.adapters.AdapterErrors
import app.graphql.types.OptionalValueInput2

@Suppress("UNCHECKED_CAST")
object OptionalObjectInputAdapterThree : Adapter<OptionalValueInput2> {
    /**
     * Reading always ends in the exception AdapterErrors.create returns.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OptionalValueInput2 { throw AdapterErrors.create(
        reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OptionalValueInput2,
    ) {
        // Only a Present value produces output; Absent leaves the object with no fields.
        if (value.value is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // The cast to Present<Any?> is unchecked because the type argument is erased at
            // runtime.
            WideInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.value as Optional.Present<Any?>)
        }
    }
}
