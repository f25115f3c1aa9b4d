/*
 * Converts EnumTypeHolderA to and from JSON text: fromJson reads a string through StringReader and
 * turns it into a value with EnumTypeHolderA.fromRawValue, and toJson writes rawValue back.
 */
package app.adapters

import app.graphql.adapters.StringReader
import app.graphql.types.EnumTypeHolderA
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnumTypeHolderAAdapter : Adapter<EnumTypeHolderA> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnumTypeHolderA =
      EnumTypeHolderA.fromRawValue(StringReader.read(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString("")))

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EnumTypeHolderA) {
    // Writes the stored raw string directly as a JSON string, with no lookup step on output.
    writer.value(`value`.rawValue)
  }
}
