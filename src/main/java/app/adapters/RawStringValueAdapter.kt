/*
 * Converts RawStringValue to and from JSON text: fromJson reads a string through StringReader and
 * maps it with RawStringValue.fromRawValue, and toJson writes the value's rawValue back out.
 */
package app.adapters

import app.graphql.adapters.StringReader
import app.graphql.types.RawStringValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RawStringValueAdapter : Adapter<RawStringValue> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RawStringValue =
      RawStringValue.fromRawValue(StringReader.read(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString("")))

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RawStringValue) {
    // Writes the stored raw string directly as a JSON string, with no mapping step on output.
    writer.value(`value`.rawValue)
  }
}
