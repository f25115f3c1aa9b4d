/*
 * Maps a JSON object with one optional string field to Label and back, leaving the object's braces
 * to the caller.
 */
package app.graphql.adapters

import app.graphql.model2.Label
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalTextAdapter : Adapter<Label> {

    private val FIELD_NAMES: List<String> = listOf(
            StringAndObjectAdapter.decodeString("")
    )

    /**
     * The field is optional: if it is absent or JSON null, text stays null and a Label is still
     * built. A repeated name keeps the last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Label {
        var text: String? = null

        while (true) {
            val selectName = reader.selectName(FIELD_NAMES)
            when (selectName) {
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return Label(
                        text = text
                )
            }
        }
    }
    /**
     * The name is written every time, so a null text is emitted as an explicit JSON null rather
     * than being left out.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Label) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Label) {
        write(writer, adapters, value)
    }

}
