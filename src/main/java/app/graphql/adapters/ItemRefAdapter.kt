/*
 * Decodes a ConditionalField by reading its key string from the current JSON object, then
 * rewinding the reader so that ComplexValueAdapter reads the same object again as the fragment.
 * toJson works the same way in reverse: it writes the key under its name, and then
 * ComplexValueAdapter.writeValue writes the fragment into the same output.
 */
package app.graphql.adapters

import app.graphql.model.ComplexValueAdapter
import app.graphql.model2.ConditionalField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

internal object ItemRefAdapter : Adapter<ConditionalField> {
    private val RESPONSE_NAMES = listOf(StringAndObjectAdapter.decodeString(""))

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalField {
        var key: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The key is required. Without it the read stops with IllegalStateException before any
        // fragment is parsed.
        if (key == null) { throw IllegalStateException(StringAndObjectAdapter.decodeString("").toString()) }
        // rewind puts the reader back at the start of the current object, so ComplexValueAdapter
        // sees every field, including the key already consumed. The reader must support rewinding
        // for this to work.
        reader.rewind()
        val fragment = ComplexValueAdapter.fromJson(reader,customScalarAdapters )

        return ConditionalField(key, fragment)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalField) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        ComplexValueAdapter.writeValue(writer,customScalarAdapters , value.fragment )
    }
}
