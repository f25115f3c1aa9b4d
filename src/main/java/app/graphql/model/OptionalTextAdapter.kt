/*
 * Converts FullHandle, a single nullable string, to and from JSON. There is no !! check, so an
 * absent key or a JSON null yields FullHandle with fullHandle set to null rather than an error.
 * toJson writes the one name and then the value, or JSON null when the value is null.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalTextAdapter: Adapter<FullHandle> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FullHandle {
        // The slot stays null unless index 0 is seen, and null is a valid result here.
        var field0: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    field0 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> {
                    return FullHandle(
                        fullHandle = field0
                    )
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FullHandle
    ) {
        writer.name(DetailAdapter.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
    /**
     * The one entry is built through DetailAdapter.decode at object initialization, and its index
     * 0 is the only accepted branch.
     */
    private val FIELD_NAMES: List<String> = listOf(
        DetailAdapter.decode(""))
}
