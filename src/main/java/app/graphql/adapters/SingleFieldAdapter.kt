/*
 * Handles NgpLeaderboardData, whose only field is an optional Item read by ConditionalNodeAdapter.
 * obj(true) buffers that nested object before the inner adapter reads it, so the inner adapter can
 * rewind within it. nullable() turns a JSON null into a null leaderboard. Writing uses the same
 * adapter chain.
 */
package app.graphql.adapters

import app.graphql.model2.NgpLeaderboard
import app.graphql.model2.NgpLeaderboardData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// NgpLeaderboardData: single nullable object field
object SingleFieldAdapter : Adapter<NgpLeaderboardData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboardData {
        var leaderboard: app.graphql.model2.Item? = null

        // An absent field leaves leaderboard null, with the same result as an explicit JSON null.
        while (reader.selectName(FIELD_NAMES) == 0) {
            leaderboard = ConditionalNodeAdapter.obj(true).nullable()
                .fromJson(reader, customScalarAdapters)
        }

        return NgpLeaderboardData(
            leaderboard = leaderboard
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLeaderboardData) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Writes the name followed by either the nested object or JSON null, inside an object the
     * caller has opened.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLeaderboardData) {
        writer.name("".decodeString())
        ConditionalNodeAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.leaderboard)
    }

    private val FIELD_NAMES = listOf("".decodeString())
}
