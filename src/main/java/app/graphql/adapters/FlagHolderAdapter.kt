/*
 * Reads and writes a FlagHolder as one nullable boolean field of a JSON object, using the single
 * RESPONSE_NAMES entry for FlagHolder.flag. fromJson expects the reader to be inside the object
 * already, and toJson writes only the name and value, so the caller opens and closes the object.
 */
package app.graphql.adapters

import app.graphql.model2.FlagHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object FlagHolderAdapter : Adapter<FlagHolder> {
    private val RESPONSE_NAMES = listOf(StringAndObjectAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlagHolder {
        var flag: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // selectName gives 0 when the next name matches RESPONSE_NAMES, and any other
                // result ends the loop. A missing field or a JSON null leaves flag null, which
                // FlagHolder accepts.
                0 -> flag = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return FlagHolder(
            flag = flag
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlagHolder) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flag)
    }
}
