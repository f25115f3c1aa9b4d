/*
 * Converts a FragmentHolder2 with two optional fields: a ResourceRef read through TScalarAdapter
 * and an Extra object read through NullableNameAdapter2. Both are wrapped with nullable(), so a
 * JSON null and an absent field both give null, and neither field is asserted. Fields are matched
 * by index in FIELD_NAMES, and writeValue writes them back in list order.
 */
package app.graphql.adapters

import app.adapters.TScalarAdapter
import app.graphql.model2.Extra
import app.graphql.model2.FragmentHolder2
import app.graphql.types.ResourceRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// FragmentHolder2: 2 nullable fields (resource reference + extra object)
object PairAdapter2 : Adapter<FragmentHolder2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentHolder2 {
        var resourceRef: ResourceRef? = null
        var extra: Extra? = null

        while (true) {
            // The loop runs until selectName returns something other than 0 or 1; a field that
            // appears twice keeps its last value.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> resourceRef = TScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> extra = NullableNameAdapter2.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No field is required, so an object containing neither name still produces a
        // FragmentHolder2 with both values null.
        return FragmentHolder2(
            resourceRef = resourceRef,
            extra = extra
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentHolder2) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Both names are always written, with JSON null for a missing value, into an object the caller
     * has already opened.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentHolder2) {
        writer.name("".decodeString())
        TScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.resourceRef)
        writer.name("".decodeString())
        NullableNameAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.extra)
    }

    private val FIELD_NAMES = listOf("".decodeString(), "".decodeString())
}
