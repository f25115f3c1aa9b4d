/*
 * Converts a custom scalar between JSON and FirstScalarValue by reading through StringReader.read
 * and writing rawValue; no state is kept between calls.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters.StringReader
import app.graphql.types.FirstScalarValue

object FirstScalarAdapter : Adapter<FirstScalarValue> {
    /**
     * Reads one raw value with StringReader.read, passing the reader and customScalarAdapters
     * along, then builds the result with fromRawValue.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FirstScalarValue { return FirstScalarValue.Companion.fromRawValue(StringReader.read(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""))) }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FirstScalarValue,
    ) {
        // Writes rawValue as one JSON value, the form fromJson reads back.
        writer.value(value.rawValue)
    }
}
