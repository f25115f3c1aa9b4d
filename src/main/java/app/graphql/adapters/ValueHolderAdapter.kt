/*
 * Maps a ValueHolder with one optional composite value to and from JSON. The nested object goes to
 * CompositeAdapter through the same buffered, nullable object wrapper on both sides.
 */
package app.graphql.adapters

import app.graphql.model2.CompositeValue
import app.graphql.model2.ValueHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ValueHolderAdapter : Adapter<ValueHolder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValueHolder {
        var compositeValue: CompositeValue? = null
        while (true) {
            // Index 0 is the only listed field; any other selectName result stops reading.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> compositeValue = CompositeAdapter.obj(
                    buffered = true
                ).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // compositeValue is null both for a JSON null and for an absent field.
        return ValueHolder(
            compositeValue = compositeValue
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValueHolder) {
        // The field name is always emitted, so a null value is written as JSON null rather than
        // skipped.
        writer.name( Strings.decodeString(""))
        CompositeAdapter.obj(
            buffered = true
        ).nullable().toJson(writer, customScalarAdapters, value.compositeValue)
    }

    private val RESPONSE_NAMES = listOf(Strings.decodeString(""))
}
