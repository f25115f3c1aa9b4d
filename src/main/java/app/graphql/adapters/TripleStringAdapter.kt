/*
 * Reads and writes a UserLocalizedDescriptionFragment made of a type name, a user id and an
 * optional Detail object. The two strings go through StringAdapter and must be present. The Detail
 * is read by NullableTextAdapter, wrapped with obj() for its own JSON object and with nullable()
 * for JSON null. fromJson fills three locals by index and builds the model once selectName stops
 * matching.
 */
package app.graphql.adapters

import app.graphql.model2.Detail
import app.graphql.model2.UserLocalizedDescriptionFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Each call starts from fresh locals, so no state carries over between reads; the object itself
 * holds only the constant FIELD_NAMES list.
 */
object TripleStringAdapter : Adapter<UserLocalizedDescriptionFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLocalizedDescriptionFragment {
        var typename: String? = null
        var userId: String? = null
        var localizedDescription: Detail? = null

        while (true) {
            // Indexes 0 to 2 match FIELD_NAMES; the JSON may list the fields in any order, and a
            // repeated name overwrites the earlier value.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> localizedDescription = NullableTextAdapter.obj().nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }

        // typename and userId are asserted with !!, so a missing one throws a
        // NullPointerException, while a missing localizedDescription stays null.
        return UserLocalizedDescriptionFragment(
            typename = typename!!,
            userId = userId!!,
            localizedDescription = localizedDescription
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLocalizedDescriptionFragment) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * localizedDescription is always named and is written as JSON null when absent, so the output
     * always has three name/value pairs inside the object the caller opened, in the order type
     * name, user id, description.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLocalizedDescriptionFragment) {
        writer.name("".decodeString())
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("".decodeString())
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("".decodeString())
        NullableTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
    }

    private val FIELD_NAMES = listOf("".decodeString(), "".decodeString(), "".decodeString())
}
