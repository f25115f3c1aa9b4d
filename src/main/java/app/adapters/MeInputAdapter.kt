package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.SearchInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MeInputAdapter : Adapter<Any> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any {
        throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any) {
        val input = value as SearchInput
        if (input.filter is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(OptionalObjectInputAdapter))).toJson(writer, adapters, input.filter)
        }
        if (input.sort is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedAdapterT1))).toJson(writer, adapters, input.sort)
        }
        if (input.limit is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(UnsupportedValueAdapter))).toJson(writer, adapters, input.limit)
        }
        if (input.offset is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(OptionalNestedObjectInputAdapter))).toJson(writer, adapters, input.offset)
        }
        if (input.cursor is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            Adapters.optional<Any?>(Adapters.nullable<Any>(Adapters.obj<Any>(OptionalObjectInputAdapter2))).toJson(writer, adapters, input.cursor)
        }
    }
}
