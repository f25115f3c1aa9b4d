/*
 * Maps EnumValue1 to and from JSON strings. fromJson reads the text with StringReader and converts
 * it with EnumValue1.safeValueOf, and toJson writes the value's rawValue as a plain string.
 */
package app.adapters

import app.graphql.types.EnumValue1
import app.graphql.adapters.StringReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnumValue1Adapter : Adapter<EnumValue1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnumValue1 {
    // The result depends wholly on how safeValueOf treats the string read, including any unlisted
    // name.
    return EnumValue1.safeValueOf(StringReader.read(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString("")))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnumValue1) {
    writer.value(value.rawValue)
  }
}
