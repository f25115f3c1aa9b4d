/*
 * Serializes a DeltaFragment as a JSON object with one optional field, itemData.
 * NameNullableNameAdapter handles that field's content, so this adapter only matches the field
 * name and passes the reader or writer on.
 */
package app.graphql.adapters

import app.graphql.model2.DeltaFragment
import app.graphql.model2.ItemData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemHolderAdapter : Adapter<DeltaFragment> {
    private val RESPONSE_NAMES = listOf(Strings.decodeString(""))
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeltaFragment {
        var itemData: ItemData? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // obj() is unbuffered here, so NameNullableNameAdapter reads the nested object
                    // without first copying it into a buffer. An absent field or a JSON null
                    // leaves itemData null.
                    itemData = NameNullableNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        return DeltaFragment(itemData)
    }

    override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeltaFragment) {
        writer.name(Strings.decodeString(""))
        NameNullableNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.itemData)
    }

    const val versionCode: Int = 8
}
