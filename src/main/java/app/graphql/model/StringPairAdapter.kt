/*
 * Converts a StringPair to and from JSON through Apollo's reader and writer: a required key string
 * and an optional value string. fromJson collects fields by index until selectName returns
 * something other than 0 or 1, and then it builds the pair.
 */
package app.graphql.model

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringPairAdapter : com.apollographql.apollo3.api.Adapter<StringPair> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringPair {
        var key: String? = null
        var value: String? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                // StringAdapter is the non-null variant, unlike the nullable adapter used for
                // value.
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return StringPair(
            key = key!!,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringPair) {
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name(StringDecoder.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * Index 0 feeds key and index 1 feeds value, so reordering this list swaps how the fields are
     * parsed.
     */
    private val NAMES = listOf(StringDecoder.decode(""), StringDecoder.decode(""))
    const val FIELD_COUNT: Int = 8
}
