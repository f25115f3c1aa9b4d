/*
 * Converts EnumConstants to and from its raw JSON form. fromJson reads a value with
 * StringReader.read, passing two StringDecoder strings, then maps it through
 * EnumConstants.fromRawJson. toJson writes rawValue straight back as one scalar.
 */
package app.adapters

import app.graphql.adapters.StringReader
import app.graphql.types.EnumConstants
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object StringScalarAdapter2 : Adapter<EnumConstants> {
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): EnumConstants =
            EnumConstants.fromRawJson(
        StringReader.read(reader, StringDecoder.decodeString(""), adapters,
            StringDecoder.decodeString("")))

    public override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        `value`: EnumConstants
    ) {
        // Only the value is written and no name, so when the value sits inside an object the
        // caller must write the field name first.
        writer.value(value.rawValue)
    }
}
