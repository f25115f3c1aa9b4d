/*
 * Reads an InfoLeaderboardData whose fragment part is conditional. After the type name is taken,
 * the reader is rewound, and TitledValueAdapter runs only when possibleTypes matches that type
 * name against the request variables in customScalarAdapters. Otherwise playerEntryInfo is null.
 * writeValue emits the type name and appends the fragment fields only when playerEntryInfo is
 * present.
 */
package app.graphql.adapters

import app.graphql.model2.InfoLeaderboardData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalTypeAdapter : Adapter<InfoLeaderboardData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InfoLeaderboardData {
        var name: String? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            name = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // The type name is required even when the fragment is skipped, because the possibleTypes
        // test needs it as input.
        check(name != null) { "".decodeString() }

        reader.rewind()
        return InfoLeaderboardData(name = name!!,
            // the fragment is only read when the type name is one of its possible types
            playerEntryInfo = if (
                possibleTypes("".decodeString()).evaluate(customScalarAdapters.variables(), name)
            ) TitledValueAdapter.fromJson(reader, customScalarAdapters)
            else null
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InfoLeaderboardData) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InfoLeaderboardData) {
        writer.name("".decodeString())
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        // A null playerEntryInfo adds nothing, so this adapter then writes only the type name
        // field.
        if (value.playerEntryInfo != null) {
            TitledValueAdapter.toJson(writer, customScalarAdapters, value.playerEntryInfo)
        }
    }

    private val FIELD_NAMES = listOf("".decodeString())
}
