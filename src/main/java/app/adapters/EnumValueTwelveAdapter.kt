/*
 * Handles JSON for EnumValueTwelve. fromJson turns a string from StringReader into a constant via
 * EnumValueTwelve.safeValueOf, and toJson writes that constant's rawValue, so one string form
 * serves both directions.
 */
package app.adapters

import app.graphql.types.EnumValueTwelve
import app.graphql.adapters.StringReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnumValueTwelveAdapter : Adapter<EnumValueTwelve> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnumValueTwelve {
    // Whatever safeValueOf returns for an unmatched string is returned unchanged to the caller.
    return EnumValueTwelve.safeValueOf(StringReader.read(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString("")))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnumValueTwelve) {
    writer.value(value.rawValue)
  }
}
