/*
 * Reads three named fields into LinkInfo and writes them back in a fixed order, mapping the third
 * read field to aggregatedStatValue.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SpanAdapter : Adapter<LinkInfo> {
    private val fieldNames = listOf(
        decode("zOV8TQyekSboNQFacs+TQ/aVMnZ2i_"),
        decode("zOV8TQyekSboNQFacs+TQ/aVMnZ2i_/"),
        decode("qz2rhkgegHDnNQFacs+Ts/VHI=")
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkInfo {
        // All three start null and are forced with !! at the end, so every field must be present,
        // and a missing one raises NullPointerException.
        var statValueHolder: Int? = null
        var statValue: Int? = null
        var statDefinitionName: String? = null
        while (true) {
            // The index is the entry's position in fieldNames: 0 fills statDefinitionName, 1 fills
            // statValue and 2 fills statValueHolder, in whatever order the matches arrive.
            when(reader.selectName(SpanAdapter.fieldNames)) {
                0 -> statDefinitionName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> statValue = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> statValueHolder = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // statValueHolder becomes aggregatedStatValue; for example, reading index 0 as "x", 1 as 3
        // and 2 as 10 gives LinkInfo with statDefinitionName "x", statValue 3 and
        // aggregatedStatValue 10.
        return LinkInfo(
            statDefinitionName = statDefinitionName!!,
            statValue = statValue!!,
            aggregatedStatValue = statValueHolder!!
        )
    }

    internal fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkInfo) {
        // Writes the definition name, then the value, then the aggregated value, each as a name
        // followed by its value, inside an object the caller has opened.
        writer.name(decode("jaWNuyLQqhnXQ+mcgQ=="))
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
        writer.name(decode("8iLolIFfqw=="))
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.statValue)
        writer.name(decode("gzvsfJHW7CScCBBGIAA08w=="))
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LinkInfo,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }
}
