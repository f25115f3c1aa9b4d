/*
 * Writes a FiveOptionalInput as JSON object fields. Only fields whose Optional is Present are
 * written, and each one goes through its own chain of Apollo adapters; reading is refused.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.FiveOptionalInput
import app.graphql.types.InputFilter
import app.graphql.types.PaginationInput
import app.graphql.types.ScalarValueEnum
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
  /**
   * Reading is not supported here. Every call throws the error that AdapterErrors.create builds
   * from the reader and the adapters.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any = throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
  @Suppress("UNCHECKED_CAST")
  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any) {
    // Any value that is not a FiveOptionalInput fails here with a ClassCastException before any
    // field is written.
    val value_ = value as FiveOptionalInput

    // An Absent field writes neither a key nor a value, so it is left out of the output rather
    // than sent as null. The name always goes before its value.
    if (value_.fieldA is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      WrapperScalarAdapter.optional().toJson(writer, adapters, value_.fieldA as Optional.Present<Any>)
    }

    if (value_.fieldB is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      // Because of the nullable wrapper, Present(null) still writes this key, followed by a JSON
      // null.
      ScalarValueInputAdapter.nullable().optional().toJson(writer, adapters, value_.fieldB as Optional.Present<ScalarValueEnum?>)
    }

    if (value_.fieldC is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      // Read the wrappers from the inside out: each element is nullable, they form a list, the
      // list itself is nullable, and the whole is unwrapped from Optional. So
      // Present(listOf(null)) writes [null].
      ScalarValueInputAdapter.nullable().list().nullable().optional().toJson(writer, adapters, value_.fieldC as Optional.Present<List<ScalarValueEnum?>?>)
    }

    if (value_.fieldD is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      OptionalFieldsAdapter.obj().nullable().optional().toJson(writer, adapters, value_.fieldD as Optional.Present<PaginationInput?>)
    }

    if (value_.fieldE is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      OptionalFieldsInputAdapter.obj().nullable().optional().toJson(writer, adapters, value_.fieldE as Optional.Present<InputFilter?>)
    }

  }
}
