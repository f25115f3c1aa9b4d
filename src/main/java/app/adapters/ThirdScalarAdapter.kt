/*
 * Converts a custom scalar between JSON and ThirdScalarValue by reading through StringReader.read
 * and writing rawValue; no state is kept between calls.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters.StringReader
import app.graphql.types.ThirdScalarValue

object ThirdScalarAdapter : Adapter<ThirdScalarValue> {
    /**
     * Reads one raw value with StringReader.read, passing the reader and customScalarAdapters
     * along, then builds the result with fromRawValue.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ThirdScalarValue { return ThirdScalarValue.Companion.fromRawValue(StringReader.read(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""))) }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ThirdScalarValue,
    ) {
        // Writes rawValue as one JSON value, the form fromJson reads back.
        writer.value(value.rawValue)
    }
}
