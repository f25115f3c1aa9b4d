/*
 * Reads and writes a PageInfo made of two nullable cursor strings and two required booleans.
 * fromJson maps each selectName index to a local slot, and any other result ends the loop and
 * builds the PageInfo. toJson emits the four names in index order. Every name comes from
 * DetailAdapter.decode, so using this object also initializes DetailAdapter.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlagsAdapter: Adapter<PageInfo>{
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PageInfo {
        // Cursor slots may stay null: a missing key and a JSON null both produce a null cursor.
        var field0: String? = null
        var field1: String? = null
        var field2: Boolean? = null
        var field3: Boolean? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> field0 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> field1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> field2 = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> field3 = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // hasNextPage and hasPreviousPage have no default, so a response lacking
                    // either throws NullPointerException at its !!.
                    return PageInfo(
                        startCursor = field0,
                        endCursor = field1,
                        hasNextPage = field2!!,
                        hasPreviousPage = field3!!
                    )
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PageInfo
    ) {
        // The write order follows FIELD_NAMES, so a round trip through fromJson restores each
        // value to the same property.
        writer.name(DetailAdapter.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
        writer.name(DetailAdapter.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        writer.name(DetailAdapter.decode(""))
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        writer.name(DetailAdapter.decode(""))
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
    }
    /**
     * Entry 0 is startCursor, 1 is endCursor, 2 is hasNextPage and 3 is hasPreviousPage, matching
     * both fromJson and toJson.
     */
    private val FIELD_NAMES: List<String> = listOf(
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode("")
    )
}
