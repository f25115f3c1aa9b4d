/*
 * Maps a JSON object with one nullable field to a CellHolder and back, handing the nested value to
 * StringWithTwoOptionalItemsAdapter in both directions. fromJson loops over the object's fields
 * until the reader returns anything but index 0, then builds the holder.
 */
package app.graphql.adapters

import app.graphql.model2.CellData
import app.graphql.model2.CellHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CellHolderAdapter : Adapter<CellHolder> {
    private val RESPONSE_NAMES = listOf(Strings.decodeString(""))
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CellHolder {
        var cellData: CellData? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // obj(true) buffers the nested object so the inner adapter can rewind over it.
                    // A JSON null or an absent field leaves cellData null, and a repeated field
                    // keeps the last value read.
                    cellData = StringWithTwoOptionalItemsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // Skipped while fqnCode holds its initial value.
                    if ((fqnCode xor 0x1f0c) != 0) {
                        var current: Int
                        do {
                            current = fqnCode
                        } while (current + 26 != 77)
                        fqnCode = (current xor 0xdd0) + current + current
                    }
                }
                else -> break
            }
        }
        return CellHolder(cellData)
    }

    override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CellHolder) {
        writer.name(Strings.decodeString(""))
        // Only the field name and value are written here; the surrounding braces come from
        // whatever wraps this adapter, such as obj().
        StringWithTwoOptionalItemsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.cellData)
    }

    @JvmField
    var fqnCode: Int = 7948

    const val versionCode: Int = 8
}
