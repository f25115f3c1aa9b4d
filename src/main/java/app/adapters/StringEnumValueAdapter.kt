/*
 * Converts StringEnumValue to and from JSON text: fromJson reads a string through StringReader and
 * maps it with StringEnumValue.fromRawValue, and toJson writes the value's rawValue back.
 */
package app.adapters

import app.graphql.adapters.StringReader
import app.graphql.types.StringEnumValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringEnumValueAdapter : Adapter<StringEnumValue> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringEnumValue =
      StringEnumValue.fromRawValue(StringReader.read(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString("")))

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: StringEnumValue) {
    // Writes the stored raw string directly as a JSON string, with no lookup step on output.
    writer.value(`value`.rawValue)
  }
}
