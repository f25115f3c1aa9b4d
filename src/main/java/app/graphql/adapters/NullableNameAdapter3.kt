/*
 * Reads and writes FragmentA2, which carries a single optional string. NullableStringAdapter
 * accepts JSON null and the field is never asserted, so fromJson returns null text both when the
 * value is null and when the field is absent. writeValue writes the field back and emits null for
 * a null text.
 */
package app.graphql.adapters

import app.graphql.model2.FragmentA2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableNameAdapter3 : Adapter<FragmentA2> {
    private val FIELD_NAMES = listOf(StringAndObjectAdapter.decodeString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentA2 {
        var text: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return FragmentA2(text)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: FragmentA2
    ) = writeValue(writer, adapters, value)

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentA2) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}
