/*
 * Converts a custom scalar between JSON and ScalarString. Reading takes a string through
 * StringReader.read and parses it with ScalarString.fromString, and writing emits rawValue.
 */
package app.adapters

import app.graphql.adapters.StringReader
import app.graphql.types.ScalarString
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScalarStringAdapter : Adapter<ScalarString> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScalarString {
        val string = StringReader.read(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""))
        return ScalarString.fromString(string)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScalarString) {
        // Writes a bare value with no name, so the caller supplies any enclosing field name or
        // array position.
        writer.value(value.rawValue)
    }
}
