/*
 * Maps Url2 to and from JSON through Apollo's Adapter contract, using a single field name from
 * DetailAdapter.decode for both reading and writing.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes [Url2], which holds a single nullable string field.
 */
@Suppress("NAME_SHADOWING")
object ValueAdapter2 : Adapter<Url2> {
    private val FIELD_NAMES: List<String> = listOf(DetailAdapter.decode(""))

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Url2 {
        var url: String? = null
        while (true) {
            // A result of 0 means the single listed field; any other result ends the loop, and if
            // the field never appears url stays null.
            val selectName = reader.selectName(FIELD_NAMES)
            when (selectName) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Url2(url = url)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Url2,
    ) {
        // Writes only the name and the possibly null value, with no surrounding object markers.
        writer.name(DetailAdapter.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
