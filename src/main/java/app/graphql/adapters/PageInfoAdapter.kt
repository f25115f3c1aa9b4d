/*
 * Converts PageInfo to and from a JSON object with three optional fields: two integers and a
 * cursor string, named by the three RESPONSE_NAMES entries in that order. The index that
 * selectName returns decides which variable is filled, and toJson writes the fields in the same
 * order.
 */
package app.graphql.adapters

import app.graphql.model2.PageInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

internal object PageInfoAdapter : Adapter<PageInfo> {
    /**
     * The order of this list fixes what each index means in fromJson: 0 is pageStart, 1 is pageEnd
     * and 2 is endCursor. Reordering the list without reordering the when branches puts values in
     * the wrong fields.
     */
    private val RESPONSE_NAMES = listOf(
        StringAndObjectAdapter.decodeString(""),
        StringAndObjectAdapter.decodeString(""),
        StringAndObjectAdapter.decodeString("")
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
        var pageStart: Int? = null
        var pageEnd: Int? = null
        var endCursor: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Fields may arrive in any order. For example, an object holding only the second
                // name with value 20 gives PageInfo(pageStart = null, pageEnd = 20, endCursor =
                // null).
                0 -> pageStart = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> pageEnd = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every field is nullable, so an object with none of these fields gives a PageInfo whose
        // three values are all null.
        return PageInfo(pageStart = pageStart, pageEnd = pageEnd, endCursor = endCursor)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
        // Each name is written even when its value is null, so the output always contains all
        // three fields.
        writer.name(StringAndObjectAdapter.decodeString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.pageStart)
        writer.name(StringAndObjectAdapter.decodeString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.pageEnd)
        writer.name(StringAndObjectAdapter.decodeString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
}
