/*
 * Maps ItemData to and from JSON as a required id string and an optional title string. fromJson
 * loops over the object and stores whichever of the two decoded names selectName matches.
 * writeValue writes them back in the same order, id first, as bare pairs inside an object the
 * caller opens.
 */
package app.graphql.adapters

import app.graphql.model2.ItemData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameNullableNameAdapter : Adapter<ItemData> {
    /**
     * Order matters: index 0 feeds id and index 1 feeds title, both when reading and when writing.
     */
    private val FIELD_NAMES = listOf(StringAndObjectAdapter.decodeString(""), StringAndObjectAdapter.decodeString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemData {
        var id: String? = null
        var title: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only id is asserted, so an absent or null title passes through as null.
        return ItemData(id!!, title)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ItemData) =
        writeValue(writer, adapters, value)

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemData) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(StringAndObjectAdapter.decodeString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
