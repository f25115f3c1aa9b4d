/*
 * Converts ChoiceValue to and from JSON text: fromJson reads a string through StringReader and
 * maps it with ChoiceValue.fromRawValue, and toJson writes the value's rawValue back.
 */
package app.adapters

import app.graphql.adapters.StringReader
import app.graphql.types.ChoiceValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChoiceValueAdapter : Adapter<ChoiceValue> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChoiceValue =
      ChoiceValue.fromRawValue(StringReader.read(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString("")))

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ChoiceValue) {
    // Writes the stored raw string directly as a JSON string, with no mapping step on the way out.
    writer.value(`value`.rawValue)
  }
}
