/*
 * Maps EnumTypeA values to and from JSON strings. fromJson reads a string with StringReader and
 * converts it with EnumTypeA.safeValueOf, and toJson writes rawValue back out.
 */
package app.adapters

import app.graphql.types.EnumTypeA
import app.graphql.adapters.StringReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnumTypeAAdapter : Adapter<EnumTypeA> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnumTypeA {
    // Both label arguments come from StringDecoder, and the string read is passed straight to
    // safeValueOf.
    return EnumTypeA.safeValueOf(StringReader.read(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString("")))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnumTypeA) {
    writer.value(value.rawValue)
  }
}
