/*
 * Converts an ItemDetail2 to and from a response object that carries its type name plus an
 * optional item fragment. After reading the type name, fromJson rewinds and parses item through
 * TileAdapter only when the type name is one of twelve listed possible types. toJson writes the
 * type name and then item's fields, if present, into the same object.
 */
package app.graphql.adapters

import app.graphql.model.NamedFragment
import app.graphql.model.TileAdapter
import app.graphql.model2.ItemDetail2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemAdapter2 : Adapter<ItemDetail2> {
    private val FIELD_NAMES = listOf(StringDecoder.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemDetail2 {
        var name: String? = null
        var item: NamedFragment? = null
        // Collects only the type-name field and stops at the first other result from selectName.
        while (true) {
            val selected = reader.selectName(FIELD_NAMES)
            when (selected) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without a type name the fragment condition cannot be checked, so parsing stops here.
        name ?: throw IllegalStateException(StringDecoder.decode("").toString())

        run {
            reader.rewind()
            // Twelve decoded type names. A name outside them leaves item null.
            val condition = possibleTypes(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            if (condition.evaluate(customScalarAdapters.variables(), name)) {
                item = TileAdapter.fromJson(reader, customScalarAdapters)
            }
        }

        return ItemDetail2(
            name = name,
            item = item,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemDetail2) {
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        // A null item writes nothing beyond the type name.
        value.item?.let { TileAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
