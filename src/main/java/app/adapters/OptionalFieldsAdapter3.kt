/*
 * Writes a QuadOptionalInput as entries of a JSON object the caller has already opened, adding
 * each of its four Optional fields only when it is Optional.Present. Field names come from
 * StringDecoder, and values go through nullable string adapters. Reading is not supported, because
 * fromJson always throws.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.QuadOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

public object OptionalFieldsAdapter3 : Adapter<QuadOptionalInput> {
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): QuadOptionalInput {
        // AdapterErrors.create builds the throwable from the reader, the adapters and three
        // StringDecoder strings, and it is thrown here, so this method never returns a value.
        throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters,
            StringDecoder.decodeString(""),
            StringDecoder.decodeString(""))
    }

    public override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        `value`: QuadOptionalInput
    ) {
        // An Absent field writes neither a name nor a value, and the fields are written in the
        // order first to fourth. For example, first = Present("a"), third = Present(null) and the
        // others Absent gives two entries: "a", then null.
        if (value.first is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, adapters, value.first)
        }

        if (value.second is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // Unlike the other three fields, this one goes through ScalarStringAdapter made
            // nullable, so Present(null) writes null without calling ScalarStringAdapter.
            ScalarStringAdapter.nullable().optional().toJson(writer, adapters,
                value.second)
        }

        if (value.third is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, adapters, value.third)
        }

        if (value.fourth is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, adapters, value.fourth)
        }
    }
}
