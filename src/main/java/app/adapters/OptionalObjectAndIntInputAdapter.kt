/*
 * Writes OptionalObjectAndIntInput into the fields of an already open JSON object and refuses to
 * read it. Each of its two Optional properties is checked on its own, so the output has zero, one
 * or both fields, always in the order value then intValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.adapters.AdapterErrors
import app.graphql.types.OptionalObjectAndIntInput

@Suppress("UNCHECKED_CAST")
object OptionalObjectAndIntInputAdapter : Adapter<OptionalObjectAndIntInput> {
    /**
     * Always throws the error from AdapterErrors.create, so no input is ever turned into a result.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OptionalObjectAndIntInput { throw AdapterErrors.create(
        reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OptionalObjectAndIntInput,
    ) {
        if (value.value is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // LeInputAdapter writes the nested fields inside the braces obj() adds; Present(null)
            // becomes a JSON null instead.
            LeInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.value as Optional.Present<Any?>)
        }
        // Example: value absent and intValue Present(3) gives one field whose value is 3.
        if (value.intValue is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // No cast is made here; intValue goes straight to the optional Int adapter.
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.intValue)
        }
    }
}
