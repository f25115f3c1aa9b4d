/*
 * Converts a GraphQL object between JSON and TypedEntity, keeping its typename alongside the
 * fields parsed by FragmentSpreadAdapter. fromJson first scans for the typename field, then
 * rewinds so the fragment adapter reads the same object from its start. toJson writes the typename
 * and then lets the fragment adapter add its fields to the same open object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LabelledLinkAdapter : Adapter<TypedEntity> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedEntity {
        var typename: String? = null

        // Each pass asks selectName to match the single listed name; index 0 stores the typename,
        // and any other result ends the scan.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // An object without a typename fails here with IllegalStateException, before the fragment
        // is read.
        checkNotNull(typename) {
            DetailAdapter.decode("")
        }

        // Reads the same object again for the fragment's fields.
        reader.rewind()
        val pinotUIEntity = FragmentSpreadAdapter.fromJson(reader, customScalarAdapters)
        return TypedEntity(
            typename = typename,
            pinotUIEntity = pinotUIEntity
        )
    }

    /**
     * No beginObject or endObject is written here, so both writes land in whichever object the
     * caller has open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedEntity) {
        writer.name(DetailAdapter.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        FragmentSpreadAdapter.toJson(writer, customScalarAdapters, value.pinotUIEntity)
    }

    @JvmField
    val DEFAULT_SIZE = 8
    private val RESPONSE_NAMES = listOf(DetailAdapter.decode(""))
}
