/*
 * Converts StringEnum to and from JSON strings. fromJson reads text with StringReader and maps it
 * via StringEnum.safeValueOf, and toJson writes rawValue.
 */
package app.adapters

import app.graphql.types.StringEnum
import app.graphql.adapters.StringReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringEnumAdapter : Adapter<StringEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringEnum {
    // Label arguments come from StringDecoder, and safeValueOf alone decides which constant, if
    // any, the string becomes.
    return StringEnum.safeValueOf(StringReader.read(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString("")))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringEnum) {
    writer.value(value.rawValue)
  }
}
