/*
 * Serializes TripleValueInput as three named JSON fields in a fixed order. Value and suffix go
 * through StringAdapter and count through IntAdapter. fromJson never returns normally, since it
 * throws the error from AdapterErrors.create.
 */
package app.adapters

import app.graphql.types.TripleValueInput
import app.graphql.adapters.AdapterErrors
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TripleValueInputAdapter : Adapter<TripleValueInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripleValueInput {
    throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripleValueInput) {
    // Each name call must sit directly before the value it labels, otherwise names and values
    // would be paired wrongly in the output.
    writer.name(StringDecoder.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.Value)
    writer.name(StringDecoder.decodeString(""))
    // count is written as a JSON number by IntAdapter, not as a string.
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name(StringDecoder.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.suffix)
  }
}
