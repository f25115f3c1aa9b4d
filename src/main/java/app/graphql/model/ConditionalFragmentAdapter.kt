/*
 * Reads and writes ConfigurationVariant, a typename plus two optional fragment views of the same
 * JSON object. fromJson first scans for the typename, then for each fragment rewinds the reader
 * and lets that fragment's adapter parse the object only if possibleTypes matches the typename.
 * writeValue emits the typename field and then each non-null fragment into an object the caller
 * has already opened, since neither method calls beginObject or endObject.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFragmentAdapter : Adapter<ConfigurationVariant> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigurationVariant {
        var typename: String? = null
        while(true) {
            // The loop keeps reading while selectName returns index 0; any other result ends it.
            when(reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response with no typename field fails here with IllegalStateException, before any
        // fragment is parsed.
        checkNotNull(typename) { StringDecoder.decode("") }
        // Each fragment is read only when the typename matches its possible types
        reader.rewind()
        val upiHandleConfiguration = if (possibleTypes(StringDecoder.decode(""))
            .evaluate(customScalarAdapters.variables(), typename)) FlaggedRangeAdapter.fromJson(reader, customScalarAdapters) else null
        // Rewound again so the second check starts from the object's beginning, whatever the first
        // fragment read.
        reader.rewind()
        val featureConfigurationUnavailable = if (possibleTypes(StringDecoder.decode(""))
            .evaluate(customScalarAdapters.variables(), typename)) NullableNameHolderAdapter.fromJson(reader, customScalarAdapters) else null
        return ConfigurationVariant(
                __typename = typename
                , onUPIHandleConfiguration = upiHandleConfiguration
                , onFeatureConfigurationUnavailable = featureConfigurationUnavailable
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationVariant) {
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // A fragment that did not match on read is null and is left out of the output.
        if (value.onUPIHandleConfiguration != null) {
            FlaggedRangeAdapter.writeValue(writer, customScalarAdapters, value.onUPIHandleConfiguration)
        }
        if (value.onFeatureConfigurationUnavailable != null) {
            NullableNameHolderAdapter.writeValue(writer, customScalarAdapters, value.onFeatureConfigurationUnavailable)
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationVariant) {
        writeValue(writer, customScalarAdapters, value)
    }

    private val FIELD_NAMES: List<String> = listOf(StringDecoder.decode("")
    )

    const val SIZE: Int = 8
}
