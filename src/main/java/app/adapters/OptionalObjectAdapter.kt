/*
 * Writes a SingleOptionalValue as one optional JSON field and cannot read one. fromJson never
 * returns normally because it throws the error built by AdapterErrors.create. toJson delegates the
 * nested object to EightFieldInputAdapter.
 */
package app.adapters

import app.graphql.types.SingleOptionalValue
import app.graphql.adapters.AdapterErrors
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object OptionalObjectAdapter : Adapter<SingleOptionalValue> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleOptionalValue {
    throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleOptionalValue) {
    // An absent value writes nothing, not even the field name, so the field is omitted rather than
    // written as null.
    if (value.value is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      // Wrapping with obj, nullable and optional lets a present null still be written as JSON
      // null, while a non-null object goes through EightFieldInputAdapter.
      EightFieldInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.value)
    }
  }
}
