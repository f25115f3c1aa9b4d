/*
 * Writes SingleOptionalInput as zero or one JSON field and cannot read it. A present value, typed
 * FilterListInput?, is written as a nested object by OptionalListInputAdapter wrapped in obj(),
 * nullable() and optional().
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
import app.graphql.types.SingleOptionalInput
import app.graphql.types.FilterListInput

@Suppress("UNCHECKED_CAST")
object OptionalObjectInputAdapterTwo : Adapter<SingleOptionalInput> {
    /**
     * Fails on every read with the error from AdapterErrors.create.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SingleOptionalInput { throw AdapterErrors.create(
        reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SingleOptionalInput,
    ) {
        // Absent skips both name and value, so no name is ever left without a value; Present(null)
        // writes the name and a JSON null.
        if (value.value is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            OptionalListInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.value as Optional.Present<FilterListInput?>)
        }
    }
}
