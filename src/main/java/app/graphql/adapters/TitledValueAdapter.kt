/*
 * Converts a PlayerEntryInfo with a required name, an optional entry count and an optional nested
 * score. Reading makes one pass over the object and accepts the fields in whatever order they
 * arrive. Each RESPONSE_NAMES index selects one field, and toJson writes the three names in that
 * same index order.
 */
package app.graphql.adapters

import app.graphql.model2.InfoLeaderboardScore
import app.graphql.model2.PlayerEntryInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object TitledValueAdapter : Adapter<PlayerEntryInfo> {
    private val RESPONSE_NAMES = listOf(
        Strings.decodeString(""),
        Strings.decodeString(""),
        Strings.decodeString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerEntryInfo {
        var name: String? = null
        var totalPlayerEntries: Int? = null
        var recurringState: InfoLeaderboardScore? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableIntAdapter accepts a JSON null for the count, and a missing count also
                // stays null.
                1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Buffered so ItemWithNodeAdapter receives the nested object whole and can rewind
                // inside it; a JSON null gives a null recurringState.
                2 -> recurringState = ItemWithNodeAdapter.obj(
                    buffered = true
                ).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only name is required; if it is absent, name!! throws NullPointerException.
        return PlayerEntryInfo(
            name = name!!,
            totalPlayerEntries = totalPlayerEntries,
            recurringState = recurringState
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerEntryInfo) {
        writer.name( Strings.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        // The count and score names are written even when their values are null, which produces
        // explicit JSON nulls rather than dropping the fields.
        writer.name( Strings.decodeString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPlayerEntries)
        writer.name( Strings.decodeString(""))
        ItemWithNodeAdapter.obj(
            buffered = true
        ).nullable().toJson(writer, customScalarAdapters, value.recurringState)
    }
}
