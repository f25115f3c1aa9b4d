/*
 * Converts Footer, a record with one required string, to and from JSON through StringAdapter.
 * fromJson reads the single matching key, then requires it. toJson writes the key followed by the
 * text.
 */
package app.graphql.adapters

import app.graphql.model2.Footer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleStringAdapter2 : Adapter<Footer> {
    private val selectNames = listOf(Strings.decodeString(""))

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Footer {
        var text: String? = null
        while (true) {
            when (reader.selectName(selectNames)) {
                0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Footer(
            text = text!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Footer,
    ) {
        writer.name(Strings.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }

    const val SIZE = 8
}
