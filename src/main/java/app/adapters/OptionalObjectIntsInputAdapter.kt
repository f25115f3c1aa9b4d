/*
 * Writes a three-field input: the first field is a nested object written through MeInputAdapter,
 * and the other two are nullable ints. Each is emitted only when its Optional is Present, always
 * in the order first, second, third, into an object the caller has opened. Reading always throws.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.TripleOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object OptionalObjectIntsInputAdapter : Adapter<TripleOptionalInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripleOptionalInput {
        throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
    }

    /**
     * Covers the three casts below; each follows an is check on Optional.Present, so only the
     * erased type argument is unverified.
     */
    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripleOptionalInput) {
        if (value.firstValue is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // In this chain obj() wraps the nested fields in their own object, nullable() turns
            // Present(null) into a JSON null, and optional() unwraps the Present.
            MeInputAdapter.obj().nullable().optional().toJson(
                writer,
                customScalarAdapters,
                value.firstValue as Optional.Present<Any?>)
        }
        if (value.secondValue is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // Example: secondValue = Present(7) and thirdValue = Absent writes the second name
            // then 7, and no entry at all for the third field.
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.secondValue as Optional.Present<Int?>)
        }
        if (value.thirdValue is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.thirdValue as Optional.Present<Int?>)
        }
    }
}
