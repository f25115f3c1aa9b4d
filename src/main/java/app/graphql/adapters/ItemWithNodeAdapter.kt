/*
 * Converts an InfoLeaderboardScore to and from GraphQL response JSON. fromJson first pulls the
 * single string field out of the current object, then rewinds and hands that same object to
 * AnyPairAdapter, so both readers see every field. toJson and writeValue mirror this by writing
 * the string field followed by whatever AnyPairAdapter writes, without opening or closing an
 * object themselves.
 */
package app.graphql.adapters

import app.graphql.model.AnyPairAdapter
import app.graphql.model2.InfoLeaderboardScore
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemWithNodeAdapter : Adapter<InfoLeaderboardScore> {
    /**
     * Holds the one decoded field name, so selectName answers 0 on a match and anything else ends
     * the loop.
     */
    private val FIELD_NAMES = listOf(StringAndObjectAdapter.decodeString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InfoLeaderboardScore {
        var name: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing string field fails here with an IllegalStateException, before the fragment is
        // read.
        if (name == null) {
            error(StringAndObjectAdapter.decodeString("").toString())
        }
        // The fragment is read from the same object, so start over
        reader.rewind()
        val pair = AnyPairAdapter.fromJson(reader, customScalarAdapters)
        return InfoLeaderboardScore(name, pair)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: InfoLeaderboardScore
    ) = writeValue(writer, adapters, value)

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InfoLeaderboardScore) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        AnyPairAdapter.toJson(writer, customScalarAdapters, value.pair)
    }
}
