/*
 * Writes a StringPair as two string entries, first and then second, giving output the same as
 * StringPairInputAdapter's toJson. It opens no object itself, and fromJson always throws.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.StringPair
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringPairWriterAdapter : Adapter<StringPair> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringPair {
        throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringPair) {
        // The order is fixed: first's name and value are written before second's, and the writer
        // needs each name just before its value.
        writer.name(StringDecoder.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.first)
        writer.name(StringDecoder.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.second)
    }
}
