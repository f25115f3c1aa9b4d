/*
 * Reads and writes an ImageRef whose only field is an optional string, handling just the inside of
 * the object.
 */
package app.graphql.adapters

import app.graphql.model2.ImageRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter4 : Adapter<ImageRef> {

    private val FIELD_NAMES: List<String> = listOf(
            StringAndObjectAdapter.decodeString("")
    )

    /**
     * Returns as soon as selectName stops matching the single listed name, so an object without
     * that field yields an ImageRef whose url is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageRef {
        var url: String? = null

        while (true) {
            val selectName = reader.selectName(FIELD_NAMES)
            when (selectName) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return ImageRef(
                        url = url
                )
            }
        }
    }
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageRef) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        // A null url is still written under its name, as an explicit JSON null.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ImageRef) {
        write(writer, adapters, value)
    }
}
