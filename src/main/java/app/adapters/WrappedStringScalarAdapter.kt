/*
 * Converts EnumHolder to and from a JSON string, writing its rawValue and reading through
 * EnumHolder.fromRawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters.StringReader
import app.graphql.types.EnumHolder

object WrappedStringScalarAdapter : Adapter<EnumHolder> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters) =
    EnumHolder.fromRawValue(StringReader.read(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString("")))

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: EnumHolder) {
    writer.value(value.rawValue)
  }
}
