/*
 * Converts Tagline to and from JSON as a single optional string field. fromJson reads fields until
 * selectName stops returning index 0, and writeValue writes that one name and value into an object
 * the caller has opened.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableValueAdapter : Adapter<Tagline> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tagline {
        var tagline: String? = null
        while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                // If the field is absent, or present as JSON null, tagline stays null and a
                // Tagline is still built.
                0 -> tagline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Tagline(
                tagline = tagline
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Tagline) {
        writer.name(StringDecoder.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.tagline)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Tagline) {
        writeValue(writer, customScalarAdapters, value)
    }

    private val FIELD_NAMES: List<String> = listOf(StringDecoder.decode("")
    )

    const val SIZE: Int = 8
}
