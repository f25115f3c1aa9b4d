/*
 * Maps SizeKind to JSON strings and back. It parses the text that StringReader.read returns, and
 * writes rawValue when serializing.
 */
package app.adapters

import app.graphql.adapters.StringReader
import app.graphql.types.SizeKind
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrapperScalarAdapter : Adapter<Any> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any = SizeKind.parse(StringReader.read(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString("")))
  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any) {
    val value_ = value as SizeKind
    // Only rawValue is written, as a single JSON value. A value that is not a SizeKind fails with
    // ClassCastException at the cast above.
    writer.value(value_.rawValue)
  }
}
