/*
 * Reads and writes an ItemList2 whose single field is a required list of NamedItem objects, each
 * converted by NamedItemAdapter inside an obj() wrapper.
 */
package app.graphql.adapters

import app.graphql.model2.ItemList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ListItemsAdapter : Adapter<ItemList2> {
    private val FIELD_NAMES: List<String> = listOf(
            StringAndObjectAdapter.decodeString("")
    )

    /**
     * If the list field never appears, items!! throws a NullPointerException when the object ends.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemList2 {
        var items: List<app.graphql.model2.NamedItem>? = null

        while (true) {
            val selectName = reader.selectName(FIELD_NAMES)
            when (selectName) {
                // Neither the list nor its elements are wrapped with nullable(), so a JSON null at
                // either level is not accepted by these adapters.
                0 -> items = NamedItemAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> return ItemList2(
                        items = items!!
                )
            }
        }
    }
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemList2) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        NamedItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
    }
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ItemList2) {
        write(writer, adapters, value)
    }

}
