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
        check(__typename != null) {
            DetailAdapter.decode("")
        }

        reader.rewind()
        var onUpiProductDataFeature: UpiProductDataFeature? = null
        if (possibleTypes(DetailAdapter.decode(""))
                .evaluate(customScalarAdapters.variables(), __typename)
            ) {
            onUpiProductDataFeature = ItemListAdapter.fromJson(reader, customScalarAdapters)
        }

        reader.rewind()
        var onUpiFeatureUnavailable: UpiFeatureUnavailable? = null
        if (possibleTypes(DetailAdapter.decode(""))
                .evaluate(customScalarAdapters.variables(), __typename)
            ) {
            onUpiFeatureUnavailable = OptionalStringValueAdapter.fromJson(reader, customScalarAdapters)
        }

        return UpiFeatureData(
            typename = __typename,
            configuration = onUpiProductDataFeature,
            featureUnavailable = onUpiFeatureUnavailable,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UpiFeatureData,
    ) {
        writer.name(DetailAdapter.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        value.configuration?.let { it1 -> ItemListAdapter.toJson(writer, customScalarAdapters, it1) }
        value.featureUnavailable?.let { it1 -> OptionalStringValueAdapter.toJson(writer, customScalarAdapters, it1) }
    }
}
