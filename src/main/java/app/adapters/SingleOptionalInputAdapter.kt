/*
 * Writes a SingleOptionalInput2, whose only field is value, into the caller's JSON object and
 * emits that field only when it is present. Reading is rejected because fromJson always throws.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.types.OptionalObjectAndIntInput

/**
 * Allows the unchecked cast of value.value to Optional.Present<OptionalObjectAndIntInput?>, whose
 * type argument cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
public object SingleOptionalInputAdapter : com.apollographql.apollo3.api.Adapter<kotlin.Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      kotlin.Any {
    throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: kotlin.Any,
  ) {
    value as app.graphql.types.SingleOptionalInput2
    // When value is Absent nothing is written and the caller's object stays empty. Present(null)
    // writes the name and then null. Present(x) writes x between beginObject and endObject by way
    // of obj(false).
    if (value.value is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      OptionalObjectAndIntInputAdapter.obj(false).nullable().optional().toJson(writer, customScalarAdapters, value.value as Optional.Present<OptionalObjectAndIntInput?>)
    }
  }
}
