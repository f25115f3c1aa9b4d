package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.ProductQueryInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object SevenOptionalFieldsAdapter : Adapter<ProductQueryInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ProductQueryInput {
    throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString(""),
      StringDecoder.decodeString(""))
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ProductQueryInput) {
    if (value.filter is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      FilterInputAdapter.obj().nullable().optional()
        .toJson(writer, adapters, value.filter)
    }
    if (value.sort is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      SortInputAdapter.obj().nullable().optional()
        .toJson(writer, adapters, value.sort)
    }
    if (value.limit is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      LimitInputAdapter.obj().nullable().optional()
        .toJson(writer, adapters, value.limit)
    }
    if (value.offset is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      OffsetInputAdapter.obj().nullable().optional()
        .toJson(writer, adapters, value.offset)
    }
    if (value.cursor is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      CursorInputAdapter.obj().nullable().optional()
        .toJson(writer, adapters, value.cursor)
    }
    if (value.scope is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      ScopeInputAdapter.obj().nullable().optional()
        .toJson(writer, adapters, value.scope)
    }
    if (value.tags is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      OptionalFieldWrapperAdapter.obj().nullable().optional()
        .toJson(writer, adapters, value.tags)
    }
  }
}
