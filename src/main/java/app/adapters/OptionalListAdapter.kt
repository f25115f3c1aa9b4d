package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.OptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

public object OptionalListAdapter : Adapter<OptionalInput> {
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): OptionalInput {
        throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters,
            StringDecoder.decodeString(""),
            StringDecoder.decodeString(""))
    }

    public override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        `value`: OptionalInput
    ) {
        if (value.value is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            StringScalarAdapter.list().nullable().optional().toJson(writer,
                adapters, value.value)
        }
    }
}
