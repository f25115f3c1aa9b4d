/*
 * Reads and writes an ItemHolder whose only field is an optional object handled by
 * LabelledLinkAdapter in buffered form. fromJson loops until selectName stops returning 0, keeping
 * the last value read. It then builds the holder, which gets null when the field is absent.
 * writeWrapper, called by toJson, writes the field every time, with a JSON null when item is null.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WrapperAdapter4 : Adapter<ItemHolder> {
    private val FIELD_NAMES: List<String> = listOf(DetailAdapter.decode(""))

    const val DEPTH_LIMIT: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemHolder {
        var item: TypedEntity? = null
        while (true) {
            when (reader.selectName(WrapperAdapter4.FIELD_NAMES)) {
                0 -> item = LabelledLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> return ItemHolder(
                    item = item
                )
            }
        }
    }

    fun writeWrapper(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemHolder) {
        writer.name(DetailAdapter.decode(""))
        LabelledLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemHolder) {
        writeWrapper(writer, customScalarAdapters, value)
    }
}
