/*
 * Converts a Bundle2 between JSON and its model. Its three fields can come in any order and are
 * matched by their index in FIELD_NAMES, then handed to the header, body and footer adapters. Each
 * nested adapter is wrapped with obj() so that it reads and writes its own JSON object. The footer
 * is also wrapped with nullable(), so a JSON null becomes a null footer.
 */
package app.graphql.adapters

import app.graphql.model2.Body
import app.graphql.model2.Bundle2
import app.graphql.model2.Footer
import app.graphql.model2.Header
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Bundle: only 3 fields
object BundleAdapter : Adapter<Bundle2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Bundle2 {
        var header: Header? = null
        var body: Body? = null
        var footer: Footer? = null

        while (true) {
            // Indexes 0, 1 and 2 follow the order of FIELD_NAMES, and any other result exits the
            // loop; a field that appears twice overwrites the earlier value.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> header = IdOnlyAdapter.obj().fromJson(reader, customScalarAdapters)

                1 -> body = BodyAdapter.obj().fromJson(reader, customScalarAdapters)

                2 -> footer = SingleStringAdapter2.obj().nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // header and body are required: if either field was absent its !! throws a
        // NullPointerException, while a missing footer simply stays null.
        return Bundle2(
            header = header!!,
            body = body!!,
            footer = footer
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Bundle2) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Writes name/value pairs into an object the caller has already opened, always in the order
     * header, body, footer, with the footer written as JSON null when absent.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Bundle2) {
        writer.name("".decodeString())
        IdOnlyAdapter.obj().toJson(writer, customScalarAdapters, value.header)
        writer.name("".decodeString())
        BodyAdapter.obj().toJson(writer, customScalarAdapters, value.body)
        writer.name("".decodeString())
        SingleStringAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.footer)
    }

    private val FIELD_NAMES = listOf("".decodeString(), "".decodeString(), "".decodeString())
}
