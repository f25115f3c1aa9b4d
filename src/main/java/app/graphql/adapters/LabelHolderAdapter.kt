/*
 * Maps a LabelHolder to a JSON object holding one required string, the label, which is read and
 * written under the single RESPONSE_NAMES entry. The read loop runs until selectName stops
 * returning 0, and the LabelHolder is built only after that.
 */
package app.graphql.adapters

import app.graphql.model2.LabelHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object LabelHolderAdapter : Adapter<LabelHolder> {

    private val RESPONSE_NAMES = listOf(StringAndObjectAdapter.decodeString(""))

    @JvmField
    var placeholderCount = 5684

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LabelHolder {
        var label: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Each time the name matches, the label is read as a non-null string. If the
                    // name appears twice, the later value overwrites the earlier one.
                    label = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Never taken while placeholderCount keeps its initial value
                    if (placeholderCount <= 5683) {
                        while (placeholderCount + 26 != 26) { }
                        while (true) {
                            placeholderCount = placeholderCount % 90 * 55
                        }
                    }
                }
                else -> break
            }
        }

        // When the label never appears, label!! throws NullPointerException.
        return LabelHolder(
            label = label!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LabelHolder) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        // toJson writes only this name/value pair, and the caller opens and closes the enclosing
        // object.
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
}
