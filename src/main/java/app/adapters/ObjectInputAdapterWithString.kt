/*
 * Writes PairedOptionalInput as fields of a JSON object and never reads it. toJson writes the
 * PageWrapper field only when Value is present, then always writes label. It calls no beginObject
 * or endObject, so its caller must open and close the enclosing object, as the obj() wrappers in
 * these adapters do.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.adapters.AdapterErrors
import app.graphql.types.PairedOptionalInput
import app.graphql.types.PageWrapper

@Suppress("UNCHECKED_CAST")
object ObjectInputAdapterWithString : Adapter<PairedOptionalInput> {
    /**
     * Never returns: it throws the error AdapterErrors.create builds from the reader and
     * customScalarAdapters, so this adapter works in one direction only.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PairedOptionalInput { throw AdapterErrors.create(
        reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PairedOptionalInput,
    ) {
        // Absent leaves the field out entirely, while Present(null) still writes the name followed
        // by a JSON null through nullable().
        if (value.Value is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // The cast only restores the type argument erased at runtime, hence the UNCHECKED_CAST
            // suppression; obj() wraps the nested fields in their own braces.
            OptionalObjectListAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.Value as Optional.Present<PageWrapper?>)
        }
        writer.name(StringDecoder.decodeString(""))
        // label is written on every call, after the optional field, so Value absent yields an
        // object holding only this field.
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
}
