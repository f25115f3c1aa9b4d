/*
 * Reads and writes ItemExtras as a JSON object with one optional string, name, under the single
 * RESPONSE_NAMES entry. A missing field and an explicit JSON null both give ItemExtras(name =
 * null). When writing, a null name is still written under its field name, with a null value.
 */
package app.graphql.adapters

import app.graphql.model2.ItemExtras
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NameHolderAdapter : Adapter<ItemExtras> {
    private val RESPONSE_NAMES = listOf(StringAndObjectAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemExtras {
        var name: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ItemExtras(
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemExtras) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
