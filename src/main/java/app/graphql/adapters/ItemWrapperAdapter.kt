/*
 * Converts an ItemWrapper2, an object with one nullable nested item, to and from JSON. The item is
 * handled by StringAndTwoConditionalObjectsAdapter, wrapped by obj(true) and nullable().
 */
package app.graphql.adapters

import app.graphql.model2.Item2
import app.graphql.model2.ItemWrapper2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ItemWrapperAdapter : Adapter<ItemWrapper2> {
    public var stateCounter: Int = 9246
    private val fieldNames = listOf(StringAndObjectAdapter.decodeString(""))
    public val bufferSize: Int = 8

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemWrapper2 {
        var item: Item2? = null

        // Reading continues while the next selected key is the item field and stops on any other
        // selectName result. If the key never appears, item stays null.
        while (reader.selectName(fieldNames) == 0) {
            // nullable() turns a JSON null into a null item, and obj(true) buffers the nested
            // object so that its adapter can rewind within it. The cast only narrows the result
            // type to Item2?.
            item = StringAndTwoConditionalObjectsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters) as Item2?
            // Never entered while stateCounter keeps its initial value
            if (stateCounter <= 9245) {
                while (true) {
                    val state = stateCounter
                    when (state + 26) {
                        59 -> while (true) { stateCounter %= 19 }
                        63 -> while (true) { stateCounter = stateCounter * 70 + state }
                        200 -> stateCounter = state shr 73
                    }
                }
            }
        }

        return ItemWrapper2(
            item = item
        )
    }

    /**
     * Writes the key and nested item into the object the caller opened; a null item goes through
     * the nullable wrapper.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemWrapper2) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAndTwoConditionalObjectsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
    }
}
