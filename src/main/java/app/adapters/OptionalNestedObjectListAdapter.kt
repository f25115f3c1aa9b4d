/*
 * Writes a SingleOptionalPresentInput's one optional field as a nested OptionalObjectAndIntInput
 * object. fromJson always throws the AdapterErrors error.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.adapters.AdapterErrors
import app.graphql.types.SingleOptionalPresentInput
import app.graphql.types.OptionalObjectAndIntInput

/**
 * Covers the cast of value.value to Optional.Present<OptionalObjectAndIntInput?> in toJson.
 */
@Suppress("UNCHECKED_CAST")
object OptionalNestedObjectListAdapter : Adapter<SingleOptionalPresentInput> {
  override fun fromJson(
    reader: JsonReader,
    adapters: CustomScalarAdapters,
  ) = throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: SingleOptionalPresentInput,
  ) {
    // Absent skips both name and value, so the key is left out.
    if (value.value is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      // obj() wraps OptionalObjectAndIntInputAdapter's fields in an object. nullable() sits
      // outside it, so Present(null) writes null rather than {}.
      OptionalObjectAndIntInputAdapter.obj().nullable().optional().toJson(writer, adapters, value.value as Optional.Present<OptionalObjectAndIntInput?>)
    }
  }
}
