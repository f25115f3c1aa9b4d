/*
 * Reads and writes an OptionalRef whose only field, page, is a nested object that
 * RefPayloadAdapter decodes into PagedPageData. Both paths build the same obj(true).nullable()
 * wrapper chain, so reading and writing treat the nested object the same way.
 */
package app.graphql.adapters

import app.graphql.model2.OptionalRef
import app.graphql.model2.PagedPageData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalRefAdapter : Adapter<OptionalRef> {
    private val RESPONSE_NAMES = listOf(StringAndObjectAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalRef {
        var page: PagedPageData? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) makes RefPayloadAdapter read the nested object buffered, and
                // nullable() turns a JSON null into page = null. A missing field also leaves page
                // null.
                0 -> page = RefPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return OptionalRef(
            page = page
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalRef) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        // A null page is written as a JSON null under the field name.
        RefPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.page)
    }
}
