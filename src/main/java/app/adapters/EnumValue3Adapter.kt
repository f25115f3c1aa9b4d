/*
 * Converts EnumValue3 to and from JSON. Reading takes a string through StringReader and maps it
 * with EnumValue3.safeValueOf, and writing emits rawValue so the same string can be read back.
 */
package app.adapters

import app.graphql.types.EnumValue3
import app.graphql.adapters.StringReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnumValue3Adapter : Adapter<EnumValue3> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnumValue3 {
    // The two extra arguments come from StringDecoder, and the enum choice is left to safeValueOf.
    return EnumValue3.safeValueOf(StringReader.read(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString("")))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnumValue3) {
    writer.value(value.rawValue)
  }
}
