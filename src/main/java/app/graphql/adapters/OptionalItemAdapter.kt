/*
 * Converts an OptionalItemData, an object with one nullable nested item, to and from JSON. The
 * nested value is delegated to StringAndObjectAdapter, wrapped with obj(true) and nullable().
 */
package app.graphql.adapters

import app.graphql.model2.ItemData3
import app.graphql.model2.OptionalItemData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object OptionalItemAdapter : Adapter<OptionalItemData> {
    private val fieldNames = listOf(StringAndObjectAdapter.decodeString(""))
    public val bufferSize: Int = 8

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalItemData {
        var itemData: ItemData3? = null

        // Only index 0 is handled, and any other selectName result stops reading. If the key is
        // absent, itemData stays null.
        while (true) {
            when (reader.selectName(fieldNames)) {
                // obj(true) buffers the nested object so its adapter can rewind inside it, and
                // nullable() maps a JSON null to null. The cast only narrows the type to
                // ItemData3?.
                0 -> itemData = StringAndObjectAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters) as ItemData3?
                else -> break
            }
        }

        return OptionalItemData(
            itemData = itemData
        )
    }

    /**
     * Writes the key and the nested item into the caller's open object; a null item goes through
     * the nullable wrapper.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalItemData) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAndObjectAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.itemData)
    }
}
