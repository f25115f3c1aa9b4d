/*
 * Writes a FilterListInput as at most one name/value pair for its optional list. fromJson always
 * throws the AdapterErrors error.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import app.graphql.adapters.AdapterErrors
import app.graphql.types.FilterListInput

object OptionalListInputAdapter : Adapter<FilterListInput> {
  override fun fromJson(
    reader: JsonReader,
    adapters: CustomScalarAdapters,
  ) = throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: FilterListInput,
  ) {
    // Absent omits the key. Present(null) writes null, and Present(list) writes an array.
    if (value.value is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      // list() writes each element through SecondScalarAdapter inside one array. So
      // Present(listOf(a, b)) gives a two-element array, and an empty list gives [].
      SecondScalarAdapter.list().nullable().optional().toJson(writer, adapters, value.value)
    }
  }
}
