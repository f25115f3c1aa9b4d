/*
 * Reads and writes ItemFragmentData, whose single field is an object handled by ProfileRefAdapter
 * wrapped in Adapters._nullable and Adapters._obj.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ItemHolderAdapter : Adapter<ItemFragmentData> {
    private val fieldNames = listOf(
        decode("Z6UyzmtL")
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemFragmentData {
        // Left null when the listed name is never matched, and ItemFragmentData accepts that null.
        var item: PinotEntityConnectionHolder? = null
        while (true) {
            when(reader.selectName(ItemHolderAdapter.fieldNames)) {
                0 -> item = Adapters._nullable(Adapters._obj(ProfileRefAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ItemFragmentData(
            item = item
        )
    }

    /**
     * Writes one field name and its value with no surrounding object, so the caller owns
     * beginObject and endObject.
     */
    internal fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemFragmentData) {
        writer.name(decode("DW5jMGOXDSt"))
        // The same wrapped adapter is used on the read and write paths, so an item goes out
        // through the same _nullable and _obj layers it came in through.
        Adapters._nullable(Adapters._obj(ProfileRefAdapter, true)).toJson(writer, customScalarAdapters, value.item)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ItemFragmentData,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }
}
