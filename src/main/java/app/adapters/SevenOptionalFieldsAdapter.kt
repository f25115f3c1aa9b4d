/*
 * Writes a CriteriaInput as JSON by emitting its seven optional fields, fieldA through fieldG, in
 * that fixed order, and rejects reading by throwing the AdapterErrors.create exception. Each field
 * follows the same steps: check for Optional.Present, write the name from StringDecoder, then hand
 * the Present wrapper to a per-field adapter chained with obj, nullable and optional. Because
 * fieldG goes through OptionalFieldWrapperAdapter, a RatingFilterInput is written as a nested
 * child object.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.CriteriaInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.types.RatingFilterInput

@Suppress("UNCHECKED_CAST")
object SevenOptionalFieldsAdapter : Adapter<CriteriaInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): CriteriaInput {
    throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString(""),
      StringDecoder.decodeString(""))
  }

  /**
   * Example: with fieldA Present(x), fieldC Present(null) and the rest Absent, two keys are
   * written, first A's object and then C's null. If all seven are Absent, no keys are written at
   * all.
   */
  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: CriteriaInput) {
    if (value.fieldA is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      FilterInputAdapter.obj().nullable().optional()
        .toJson(writer, adapters, value.fieldA as Optional.Present<Any?>)
    }
    if (value.fieldB is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      SortInputAdapter.obj().nullable().optional()
        .toJson(writer, adapters, value.fieldB as Optional.Present<Any?>)
    }
    if (value.fieldC is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      LimitInputAdapter.obj().nullable().optional()
        .toJson(writer, adapters, value.fieldC as Optional.Present<Any?>)
    }
    if (value.fieldD is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      OffsetInputAdapter.obj().nullable().optional()
        .toJson(writer, adapters, value.fieldD as Optional.Present<Any?>)
    }
    if (value.fieldE is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      CursorInputAdapter.obj().nullable().optional()
        .toJson(writer, adapters, value.fieldE as Optional.Present<Any?>)
    }
    if (value.fieldF is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      ScopeInputAdapter.obj().nullable().optional()
        .toJson(writer, adapters, value.fieldF as Optional.Present<Any?>)
    }
    if (value.fieldG is Optional.Present) {
      // Here obj() supplies the braces around the single field that OptionalFieldWrapperAdapter
      // writes. Present(null) bypasses that adapter, and nullable writes a plain null.
      writer.name(StringDecoder.decodeString(""))
      OptionalFieldWrapperAdapter.obj().nullable().optional()
        .toJson(writer, adapters, value.fieldG as Optional.Present<RatingFilterInput?>)
    }
  }
}
