package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.FiveOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object OptionalFieldsAdapter2 : Adapter<Any> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any = throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any) {
    val value_ = value as FiveOptionalInput

    if (value_.sizeKind is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      WrapperScalarAdapter.optional().toJson(writer, adapters, value_.sizeKind)
    }

    if (value_.scalarValue is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      ScalarValueAdapter.nullable().optional().toJson(writer, adapters, value_.scalarValue)
    }

    if (value_.scalarValues is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      ScalarValueAdapter.nullable().list().nullable().optional().toJson(writer, adapters, value_.scalarValues)
    }

    if (value_.optionalFields is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      OptionalFieldsAdapter.obj().nullable().optional().toJson(writer, adapters, value_.optionalFields)
    }

    if (value_.optionalFieldsInput is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      OptionalFieldsInputAdapter.obj().nullable().optional().toJson(writer, adapters, value_.optionalFieldsInput)
    }

  }
}
