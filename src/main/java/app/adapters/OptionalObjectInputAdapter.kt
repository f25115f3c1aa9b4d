/*
 * Writes a wrapper input whose one optional field is a nested object serialized by
 * OptionalFieldAdapter. The field is omitted when Absent, and reading always throws.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.OptionalValueInput
import app.graphql.types.OptionalValueWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object OptionalObjectInputAdapter : Adapter<OptionalValueWrapper> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalValueWrapper {
        throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalValueWrapper) {
        // Example: value = Present(null) writes the name then null, Present(v) writes the name
        // then v's fields inside a nested object, and Absent writes nothing.
        if (value.value is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // After the is check the Present class is certain; the generic argument is erased at
            // runtime, so the cast is unchecked, and this annotation silences that warning.
            @Suppress("UNCHECKED_CAST")
            OptionalFieldAdapter.obj().nullable().optional().toJson(
                writer,
                customScalarAdapters,
                value.value as Optional.Present<OptionalValueInput?>)
        }
    }
}
