/*
 * Converts KeyUrlPair2 to and from JSON through Apollo's Adapter interface. Incoming names are
 * matched against a two-entry list, and the two properties are written under names taken from
 * DetailAdapter.decode.
 */
package app.graphql.model

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes [KeyUrlPair2], which holds two nullable string fields.
 */
object StringPairAdapter4 : com.apollographql.apollo3.api.Adapter<KeyUrlPair2> {
    private val FIELD_NAMES: List<String> = listOf(DetailAdapter.decode(""), DetailAdapter.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyUrlPair2 {
        var key: String? = null
        var url: String? = null
        while (true) {
            // selectName yields 0 or 1 for the listed names, and any other result ends the loop; a
            // field that never appears leaves its value null, and a repeated field keeps the last
            // value read.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> { url = NullableStringAdapter.fromJson(reader, customScalarAdapters) }
                else -> break
            }
        }
        return KeyUrlPair2(key = key, url = url)
    }

    /**
     * Writes only the two name/value pairs, with no beginObject or endObject here; a null property
     * is written as a JSON null through NullableStringAdapter rather than skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: KeyUrlPair2) {
        writer.name(DetailAdapter.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name(DetailAdapter.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
