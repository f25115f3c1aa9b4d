/*
 * Writes a DualOptionalInput as up to two named entries in an already-open JSON object, and obj()
 * turns each nested input into its own object; fromJson always throws, so reading is unsupported.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.DualOptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.types.CriteriaInput
import app.graphql.types.FilterListInput

/**
 * Covers the casts to Optional.Present with a concrete nullable element type, which the compiler
 * cannot check.
 */
@Suppress("UNCHECKED_CAST")
object OptionalPairAdapter : Adapter<DualOptionalInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DualOptionalInput =
      throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""),
      StringDecoder.decodeString(""))

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DualOptionalInput) {
    if (`value`.firstValue is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      // The cast gives optional() the Present type it expects, obj() surrounds
      // OptionalListInputAdapter's output with beginObject/endObject, and nullable() writes JSON
      // null when the value is a Present null.
      OptionalListInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, `value`.firstValue as Optional.Present<FilterListInput?>)
    }

    if (`value`.secondValue is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      SevenOptionalFieldsAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters,
          `value`.secondValue as Optional.Present<CriteriaInput?>)
    }
  }
}
