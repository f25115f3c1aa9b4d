/*
 * Writes an input object whose single optional field holds a nested input object, and hands the
 * nested fields to OptionalObjectAndIntInputAdapter; reading always throws.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.OptionalNameInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.types.OptionalObjectAndIntInput

@Suppress("UNCHECKED_CAST")
object NestedOptionalObjectInputAdapter : Adapter<OptionalNameInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalNameInput {
        throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalNameInput) {
        // Absent writes nothing at all. Present(null) writes the name and null. Present(x) writes
        // the name and then x's fields, each wrapped in their own braces, because obj() adds
        // beginObject and endObject around the nested adapter.
        if (value.Value is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // The cast cannot fail on the Present class after the is check; only its type argument
            // goes unchecked at runtime, which the class-level suppression covers.
            OptionalObjectAndIntInputAdapter.obj().nullable().optional().toJson(
                writer,
                customScalarAdapters,
                value.Value as Optional.Present<OptionalObjectAndIntInput?>)
        }
    }
}
