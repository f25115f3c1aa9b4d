/*
 * Converts ItemWrapper to and from JSON, where the single nullable item is an ItemData5 handled by
 * StringWithFragmentAdapter. fromJson stops at the first key that is not in selectNames. toJson
 * writes the one key and its object, or null.
 */
package app.graphql.adapters

import app.graphql.model2.ItemData5
import app.graphql.model2.ItemWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemWrapperAdapter2 : Adapter<ItemWrapper> {
    private val selectNames = listOf(Strings.decodeString(""))

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ItemWrapper {
        var item: ItemData5? = null
        while (true) {
            when (reader.selectName(selectNames)) {
                // The nested object is buffered through obj(true). A JSON null or an absent key
                // leaves item null, and a repeated key keeps the last value.
                0 -> item = StringWithFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ItemWrapper(
            item = item,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ItemWrapper,
    ) {
        writer.name(Strings.decodeString(""))
        StringWithFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
    }

    const val SIZE = 8
}
