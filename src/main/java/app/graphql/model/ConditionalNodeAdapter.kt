/*
 * Reads and writes UpiFeatureData, a value whose shape depends on its GraphQL typename. fromJson
 * first scans the object for __typename alone. For each of two type conditions, it then rewinds
 * and lets that branch's adapter parse the same object if the typename matches. toJson writes the
 * typename, then the fields of each branch that is present.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalNodeAdapter : Adapter<UpiFeatureData> {
    const val ADAPTER_VERSION: Int = 8

    private val fieldNames: List<String> = listOf(
        DetailAdapter.decode("")
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpiFeatureData {
        var __typename: String? = null
        while (true) {
            when(reader.selectName(fieldNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing typename fails here with IllegalStateException, because both branch tests
        // below need it.
        check(__typename != null) {
            DetailAdapter.decode("")
        }

        // Returns the reader to the start of the object so the branch adapter sees all fields, not
        // only those after __typename.
        reader.rewind()
        var onUpiProductDataFeature: ConfigHolder? = null
        // evaluate is true when __typename is among the listed possible types, given the
        // operation's variables; when it is false the branch stays null.
        if (possibleTypes(DetailAdapter.decode(""))
                .evaluate(customScalarAdapters.variables(), __typename)
            ) {
            onUpiProductDataFeature = ItemListAdapter.fromJson(reader, customScalarAdapters)
        }

        reader.rewind()
        var onUpiFeatureUnavailable: FailureReason? = null
        if (possibleTypes(DetailAdapter.decode(""))
                .evaluate(customScalarAdapters.variables(), __typename)
            ) {
            onUpiFeatureUnavailable = OptionalStringValueAdapter.fromJson(reader, customScalarAdapters)
        }

        return UpiFeatureData(
            __typename = __typename,
            onUPIConfiguration = onUpiProductDataFeature,
            onFeatureUnavailable = onUpiFeatureUnavailable,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UpiFeatureData,
    ) {
        writer.name(DetailAdapter.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Branch fields go into the same JSON object as the typename; a null branch writes
        // nothing.
        value.onUPIConfiguration?.let { it1 -> ItemListAdapter.toJson(writer, customScalarAdapters, it1) }
        value.onFeatureUnavailable?.let { it1 -> OptionalStringValueAdapter.toJson(writer, customScalarAdapters, it1) }
    }
}
