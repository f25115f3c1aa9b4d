/*
 * Maps an ItemExtra to a JSON object whose single field carries a ColorKind value read and written
 * by ScalarValueAdapterB.instance. No nested object is involved, so no obj() wrapper appears.
 */
package app.graphql.adapters

import app.adapters.ScalarValueAdapterB
import app.graphql.model2.ItemExtra
import app.graphql.types.ColorKind
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object PageWrapperAdapter : Adapter<ItemExtra> {
    private val RESPONSE_NAMES = listOf(Strings.decodeString(""))
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemExtra {
        var colorKind: ColorKind? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // nullable() maps a JSON null to a null colorKind, and an absent field also
                    // leaves it null, so ItemExtra is built either way.
                    colorKind = ScalarValueAdapterB.instance.nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        return ItemExtra(colorKind)
    }

    override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemExtra) {
        writer.name(Strings.decodeString(""))
        ScalarValueAdapterB.instance.nullable().toJson(writer, customScalarAdapters, value.colorKind)
    }

    const val versionCode: Int = 8
}
