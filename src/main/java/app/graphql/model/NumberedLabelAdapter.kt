/*
 * Converts NumberedLabel, an optional Int trackId and an optional String feature, to and from
 * JSON. The order of FIELD_NAMES fixes the mapping: the first name is read into trackId and the
 * second into feature, and writeValue writes them in that same order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NumberedLabelAdapter : Adapter<NumberedLabel> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NumberedLabel {
        var trackId: Int? = null
        var feature: String? = null
        while(true) {
            // Any index other than 0 or 1 ends the loop, so fields not met by then keep their null
            // defaults.
            when(reader.selectName(FIELD_NAMES)) {
                0 -> trackId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> feature = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NumberedLabel(
                trackId = trackId
                , feature = feature
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NumberedLabel) {
        writer.name(StringDecoder.decode(""))
        // Both names are always written; a null value goes out through the nullable adapter as
        // JSON null rather than being left out.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.trackId)
        writer.name(StringDecoder.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.feature)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NumberedLabel) {
        writeValue(writer, customScalarAdapters, value)
    }

    private val FIELD_NAMES: List<String> = listOf(
            StringDecoder.decode(""),
            StringDecoder.decode("")
    )

    const val SIZE: Int = 8
}
