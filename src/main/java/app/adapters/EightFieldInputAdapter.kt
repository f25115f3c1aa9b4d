/*
 * Serializes an eight-field input object into JSON name/value pairs, and writes a field only when
 * its Optional is Present. toJson never calls beginObject or endObject, so the caller must already
 * have opened the enclosing JSON object. fromJson never builds a value, so this adapter only
 * writes.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.EightOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object EightFieldInputAdapter : Adapter<EightOptionalInput> {
    /**
     * Reading is unsupported: every call throws the error that AdapterErrors.create returns, so no
     * EightOptionalInput is ever produced here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EightOptionalInput {
        throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
    }

    /**
     * Fields go out in the fixed order A to H. Example: fieldA = Present(5), fieldB = Absent,
     * fieldC = Present(null) writes A's name then 5, nothing for B, then C's name then null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EightOptionalInput) {
        if (value.fieldA is Optional.Present) {
            // Each name must come just before its value, because JsonWriter pairs a value inside
            // an object with the preceding name.
            writer.name(StringDecoder.decodeString(""))
            // optional() unwraps the Present and passes its content to NullableIntAdapter, so
            // Present(null) writes an explicit null rather than dropping the field.
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.fieldA)
        }
        if (value.fieldB is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.fieldB)
        }
        if (value.fieldC is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.fieldC)
        }
        if (value.fieldD is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.fieldD)
        }
        if (value.fieldE is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.fieldE)
        }
        if (value.fieldF is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.fieldF)
        }
        if (value.fieldG is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.fieldG)
        }
        if (value.fieldH is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.fieldH)
        }
    }
}
