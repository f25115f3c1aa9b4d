/*
 * Converts ItemData2 between JSON and objects. It carries a required name string, an optional
 * nested object read by NodeAdapter, and a required nested object read by NamedAdapter. fromJson
 * gathers fields by selectName index until any other result, then builds ItemData2. toJson writes
 * the three fields in index order. Both nested adapters are wrapped with obj(true), which has
 * Apollo buffer the nested object so an inner adapter can rewind and read it again.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemAdapter: Adapter<ItemData2> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ItemData2 {
        var field0: String? = null
        // firstItem may stay null: a JSON null or a missing key is accepted because its adapter is
        // wrapped with nullable().
        var field1: AchievementEdge? = null
        var field2: AchievementStatusHolder? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 ->
                    field0 = StringAdapter.fromJson(reader, customScalarAdapters)
                1 ->
                    field1 = NodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                2 ->
                    field2 = NamedAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> {
                    // name and secondItem are required, so a response missing either throws
                    // NullPointerException at its !!.
                    return ItemData2(
                        name = field0!!,
                        firstItem = field1,
                        secondItem = field2!!
                    )
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ItemData2
    ) {
        writer.name(DetailAdapter.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(DetailAdapter.decode(""))
        // The same obj(true).nullable() chain as in fromJson is used, so a null firstItem is
        // written as JSON null.
        NodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.firstItem)
        writer.name(DetailAdapter.decode(""))
        NamedAdapter.obj(true).toJson(writer, customScalarAdapters, value.secondItem)
    }
    /**
     * The index order is name, firstItem, secondItem; it must match the when branches and the
     * write order.
     */
    private val FIELD_NAMES: List<String> = listOf(
        DetailAdapter.decode(""), DetailAdapter.decode(""), DetailAdapter.decode(""))
}
