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

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripleOptionalInput) {
        if (value.firstValue is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            AppContextProvider.instance.obj().nullable().optional().toJson(
                writer,
                customScalarAdapters,
                value.firstValue)
        }
        if (value.secondValue is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.secondValue)
        }
        if (value.thirdValue is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.thirdValue)
        }
    }
}
