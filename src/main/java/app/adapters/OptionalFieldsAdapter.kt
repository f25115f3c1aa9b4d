/*
 * Serializes a PaginationInput as entries inside a JSON object that the caller has already opened,
 * writing each of its six Optional fields in a fixed order and only when it is Present; fromJson
 * always throws, so this type cannot be read back.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.PaginationInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

object OptionalFieldsAdapter : Adapter<PaginationInput> {
  /**
   * Throws the error built by AdapterErrors.create on every call, so reading this type from JSON
   * always fails.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginationInput =
      throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""),
      StringDecoder.decodeString(""))

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PaginationInput) {
    // An Absent field emits neither name nor value, while Present(null) emits the name followed by
    // JSON null, which keeps "not sent" distinct from "sent as null".
    if (`value`.fieldOne is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      // optional() unwraps the Present, and NullableIntAdapter writes either the Int or null.
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, `value`.fieldOne)
    }

    if (`value`.fieldTwo is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, `value`.fieldTwo)
    }

    if (`value`.fieldThree is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      // nullable() is added around ThirdScalarAdapter, so a Present null is written as JSON null
      // and never reaches that adapter.
      ThirdScalarAdapter.nullable().optional().toJson(writer, customScalarAdapters, `value`.fieldThree)
    }

    if (`value`.fieldFour is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, `value`.fieldFour)
    }

    if (`value`.fieldFive is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, `value`.fieldFive)
    }

    if (`value`.fieldSix is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      StringScalarAdapter.nullable().optional().toJson(writer, customScalarAdapters, `value`.fieldSix)
    }
  }
}
