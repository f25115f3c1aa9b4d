package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.OptionalObjectInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object OptionalObjectInputAdapter : Adapter<OptionalObjectInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalObjectInput {
        throw AdapterErrors.unsupported(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalObjectInput) {
        if (value.value is Optional.Present) {
            writer.name(StringDecoder.decode(""))
            FirstFragmentAdapter.obj().nullable().optional().toJson(
                writer,
                customScalarAdapters,
                value.value)
        }
    }
}
