/*
 * Converts the Inner model to and from a JSON object holding one optional list of objects that
 * InnerItemAdapter reads.
 */
package app.graphql.adapters

import app.graphql.model2.Inner
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NestedListAdapter : Adapter<Inner> {
    private val FIELD_NAMES: List<String> = listOf(
            StringAndObjectAdapter.decodeString("")
    )

    /**
     * A missing field gives an Inner whose items is null, the same result as an explicit JSON
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Inner {
        var items: List<Any?>? = null

        while (true) {
            val selectName = reader.selectName(FIELD_NAMES)
            when (selectName) {
                // The wrappers read from the outside in: the whole list may be null, and so may
                // each element, while non-null elements are objects passed to InnerItemAdapter.
                // For example, a two-element array whose second entry is null gives a list of one
                // item followed by one null.
                0 -> items = InnerItemAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> return Inner(
                        items = items
                )
            }
        }
    }
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Inner) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        InnerItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Inner) {
        write(writer, adapters, value)
    }

}
