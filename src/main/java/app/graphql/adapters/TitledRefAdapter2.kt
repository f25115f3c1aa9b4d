/*
 * Reads a TaggedDetail from one JSON object in two passes. The first pass picks out the tag
 * string; then the reader rewinds and ListWrapperAdapter parses the same object into an
 * ItemListData. toJson writes the tag and ListWrapperAdapter's fields into that one object.
 */
package app.graphql.adapters

import app.graphql.model.ItemListData
import app.graphql.model.ListWrapperAdapter
import app.graphql.model2.TaggedDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitledRefAdapter2 : Adapter<TaggedDetail> {
    private val RESPONSE_NAMES = listOf(Strings.decodeString(""))
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaggedDetail {
        var tag: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    tag = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                -1 -> break
                else -> break
            }
        }
        // A missing tag throws IllegalStateException before the second pass begins.
        val checkedTag: String = tag ?: throw IllegalStateException(Strings.decodeString("").toString())
        // This needs a reader that can go back, such as the buffered one obj(true) supplies.
        // ListWrapperAdapter then starts again from the object's first field.
        reader.rewind()
        val itemList: ItemListData = ListWrapperAdapter.fromJson(reader, customScalarAdapters)
        return TaggedDetail(checkedTag, itemList)
    }

    override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaggedDetail) {
        writer.name(Strings.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.tag)
        ListWrapperAdapter.toJson(writer, customScalarAdapters, value.itemList)
    }

    const val versionCode: Int = 8
}
