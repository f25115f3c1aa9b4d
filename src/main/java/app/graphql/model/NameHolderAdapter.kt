/*
 * Reads a JSON object holding one required string into TypenameValue and writes it back as a
 * single named field.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NameHolderAdapter : Adapter<TypenameValue> {
    private val fieldNames = listOf(
        decode("frrlFE/mW")
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypenameValue {
        var typename: String? = null
        while (true) {
            // Only index 0 stores a value, and any other result from selectName ends the loop.
            when(reader.selectName(NameHolderAdapter.fieldNames)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! throws NullPointerException when the field never appeared, so an object without
        // it fails to parse instead of producing a TypenameValue.
        return TypenameValue(
            typename = typename!!
        )
    }

    internal fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TypenameValue,
    ) {
        // No object is opened or closed here, so the caller must wrap these fields in one.
        writer.name(decode("wdk81/Z8"))
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TypenameValue,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }
}
