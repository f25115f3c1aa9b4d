/*
 * Converts a ChildLink to and from one required string field of a JSON object, named by the single
 * RESPONSE_NAMES entry. The caller opens and closes the object around both fromJson and toJson.
 */
package app.graphql.adapters

import app.graphql.model2.ChildLink
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object IdHolderAdapter : Adapter<ChildLink> {
    private val RESPONSE_NAMES = listOf(StringAndObjectAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChildLink {
        var id: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the field never appears, id is still null and the !! throws NullPointerException, so
        // no ChildLink is built.
        return ChildLink(
            id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChildLink) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
