/*
 * Converts Detail, a record with one optional string, to and from JSON through
 * NullableStringAdapter. fromJson reads the single key and stops when selectName no longer
 * matches. toJson always writes the key, with null when text is absent.
 */
package app.graphql.adapters

import app.graphql.model2.Detail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableTextAdapter : Adapter<Detail> {
    private val selectNames = listOf(Strings.decodeString(""))

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Detail {
        var text: String? = null
        while (true) {
            when (reader.selectName(selectNames)) {
                // A JSON null and a missing key both leave text null, so the two cases look the
                // same once read.
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Detail(
            text = text,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Detail,
    ) {
        writer.name(Strings.decodeString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }

    const val SIZE = 8
}
