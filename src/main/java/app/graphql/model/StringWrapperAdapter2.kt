/*
 * Decodes a PagedData by reading the typename from the current object, rewinding, and then always
 * passing the same object to BooleanFlagsAdapter. There is no type-condition check, so pageInfo is
 * never null. toJson writes the typename followed by BooleanFlagsAdapter's fields into the same
 * object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object StringWrapperAdapter2 : Adapter<PagedData> {
    private val RESPONSE_NAMES: List<String> = listOf(decodeHtml(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagedData {
        var __typename: String? = null

        while(reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // Without a typename, check throws IllegalStateException before BooleanFlagsAdapter is
        // reached.
        check(__typename != null) { decodeHtml("") }
        // The fragment reads its fields from the same object, so start over.
        reader.rewind()

        val pageInfo: UserPageInfo = BooleanFlagsAdapter.fromJson(reader, customScalarAdapters)

        return PagedData(
            __typename = __typename,
            pageInfo = pageInfo
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: PagedData,
    ) {
        writer.name(decodeHtml(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        BooleanFlagsAdapter.write(writer,
            customScalarAdapters, value.pageInfo)
    }
}
