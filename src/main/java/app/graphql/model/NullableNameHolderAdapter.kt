/*
 * Maps a JSON object with one optional string onto ErrorReason and back.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NullableNameHolderAdapter : Adapter<ErrorReason> {
    private val fieldNames = listOf(
        decode("1cSHGSsjcRJ")
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorReason {
        // No !! follows the loop, so a missing field leaves reason null and parsing still
        // succeeds.
        var reason: String? = null
        while (true) {
            // Only index 0 stores a value, and any other result from selectName ends the loop.
            when(reader.selectName(NullableNameHolderAdapter.fieldNames)) {
                0 -> reason = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ErrorReason(
            reason = reason
        )
    }

    internal fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ErrorReason,
    ) {
        // The name is written even when reason is null, so the output always carries this field
        // and NullableStringAdapter receives the null value itself.
        writer.name(decode("FyNx6fuE"))
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ErrorReason,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }
}
