/*
 * Converts CardData to and from JSON with three fields: a required title string, an optional
 * subtitle, and a required image object read through LabelledRefAdapter in buffered form. fromJson
 * accepts the fields in any order and checks the required ones only when the object ends.
 * writeItemData, reached through toJson, writes the three fields back in index order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ItemDataAdapter2 : Adapter<CardData> {
    private val FIELD_NAMES: List<String> = listOf(
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode("")
    )

    const val DEPTH_LIMIT: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardData {
        var title: String? = null
        var subtitle: String? = null
        var image: TypedAction2? = null
        while (true) {
            when (reader.selectName(ItemDataAdapter2.FIELD_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The cast throws ClassCastException if the adapter yields something other than
                // TypedAction2.
                2 -> image = LabelledRefAdapter.obj(true).fromJson(reader, customScalarAdapters) as TypedAction2
                else -> {
                    // A missing title or image makes !! throw NullPointerException here, while an
                    // absent subtitle simply stays null.
                    return CardData(title = title!!, subtitle = subtitle, image = image!!)
                }
            }
        }
    }

    fun writeItemData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardData) {
        // Names are decoded again on every write rather than taken from FIELD_NAMES, so both
        // places must list the fields in the same order.
        writer.name(DetailAdapter.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name(DetailAdapter.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name(DetailAdapter.decode(""))
        LabelledRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.image)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardData) {
        writeItemData(writer, customScalarAdapters, value)
    }
}
