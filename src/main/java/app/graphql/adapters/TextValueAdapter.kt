/*
 * Converts an ItemDetail, which carries one required text string, to and from a JSON object.
 * fromJson reads fields until no listed name is returned and then insists that text was present.
 */
package app.graphql.adapters

import app.graphql.model2.ItemDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TextValueAdapter : Adapter<ItemDetail> {
    private val RESPONSE_NAMES = listOf(Strings.decodeString(""))
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemDetail {
        var text: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // StringAdapter has no nullable() wrapper here, so a JSON null is not accepted
                    // as the text value.
                    text = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Skipped while bitFlags holds its initial value.
                    if (bitFlags <= 8583) {
                        while (bitFlags + 26 != 18) {
                        }
                        while (true) {
                            bitFlags = bitFlags shr 49
                        }
                    }
                }
                -1 -> break
                else -> break
            }
        }
        // text!! throws NullPointerException if the object ended before the text field appeared.
        // For example, an empty object {} reaches this line with text still null.
        return ItemDetail(text!!)
    }

    override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemDetail) {
        writer.name(Strings.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }

    @JvmField
    var bitFlags: Int = 8584

    const val versionCode: Int = 8
}
