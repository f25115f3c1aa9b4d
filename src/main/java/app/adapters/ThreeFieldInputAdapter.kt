/*
 * Writes a three-field input of two nullable strings and one nullable int, and emits each field
 * only when its Optional is Present. Name/value pairs go straight into an object the caller has
 * opened, and fromJson always throws.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.ThreeOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object ThreeFieldInputAdapter : Adapter<ThreeOptionalInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThreeOptionalInput {
        throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
    }

    /**
     * Example: fieldA = Present("x"), fieldB = Absent, fieldC = Present(null) writes A's name and
     * "x", skips B entirely, then writes C's name and null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThreeOptionalInput) {
        if (value.fieldA is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // optional() unwraps the Present before NullableStringAdapter writes it, which is why
            // Present(null) still yields an explicit null entry.
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.fieldA)
        }
        if (value.fieldB is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.fieldB)
        }
        if (value.fieldC is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.fieldC)
        }
    }
}
