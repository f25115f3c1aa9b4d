/*
 * Converts PageInfo2 to and from Apollo JSON, with a required boolean at FIELD_NAMES index 0 and
 * an optional string cursor at index 1. fromJson collects fields in any order until selectName
 * returns something else, then builds the result. toJson writes the same two fields in order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlagMessageAdapter : Adapter<PageInfo2> {
    private val FIELD_NAMES = listOf(
        DetailAdapter.decode(""),
        DetailAdapter.decode("")
    )

    val DEFAULT_SIZE = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo2 {

        var hasNextPage: Boolean? = null
        var endCursor: String? = null
        while (true) {
            // Index 0 and index 1 map to the two entries of FIELD_NAMES; any other result stops
            // reading and builds the object.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> hasNextPage = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> endCursor = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    return PageInfo2(
                        hasNextPage = hasNextPage!!,
                        endCursor = endCursor
                    )
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo2) {
        // Writes only the name/value pairs; this method never calls beginObject or endObject.
        writer.name(DetailAdapter.decode(""))
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        writer.name(DetailAdapter.decode(""))
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
}
