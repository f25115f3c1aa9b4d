/*
 * Converts between a JSON string and EnumValue4. fromJson reads a string with StringReader and
 * looks it up by its raw value, and toJson writes the enum's rawValue back as a string.
 */
package app.adapters

import app.graphql.types.EnumValue4
import app.graphql.adapters.StringReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object StringScalarAdapter3 : com.apollographql.apollo3.api.Adapter<kotlin.Any?> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      kotlin.Any? {
    val stringValue: kotlin.String = StringReader.read(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""))
    // The lookup result is typed EnumValue4? and returned unchanged, so callers of fromJson must
    // accept null.
    val `value`: app.graphql.types.EnumValue4? = EnumValue4.fromRawValue(stringValue)
    return `value`
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: kotlin.Any?,
  ) {
    // A null value, or a value that is not an EnumValue4, makes this cast throw before anything is
    // written.
    value as app.graphql.types.EnumValue4
    writer.value(value.rawValue)
  }
}
