/*
 * Reads and writes a NamedTarget: a type name plus an ItemListData read from the same JSON object.
 * Unlike the conditional fragment adapters, ListWrapperAdapter is always applied after the reader
 * is rewound, whatever the type name is.
 */
package app.graphql.adapters

import app.graphql.model.ItemListData
import app.graphql.model.ListWrapperAdapter
import app.graphql.model2.NamedTarget
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypedValueAdapter : Adapter<NamedTarget> {
    private val fieldNames = listOf(StringAndObjectAdapter.decodeString(""))
    public val bufferSize: Int = 8

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedTarget {
        var __typename: String? = null

        // Only the type name is collected here, and any other selectName result ends the scan.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing type name throws IllegalStateException before the item data is read.
        check(__typename != null) {
            StringAndObjectAdapter.decodeString("")
        }

        // The rewind lets ListWrapperAdapter read the same object from its beginning. No type
        // check guards this read, so itemData is never null.
        reader.rewind()
        val itemData: ItemListData = ListWrapperAdapter.fromJson(reader, customScalarAdapters)

        return NamedTarget(
            __typename = __typename,
            itemData = itemData
        )
    }

    /**
     * Writes the type name and then the item data's fields into the one object the caller opened.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedTarget) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ListWrapperAdapter.writeValue(writer, customScalarAdapters, value.itemData)
    }
}
