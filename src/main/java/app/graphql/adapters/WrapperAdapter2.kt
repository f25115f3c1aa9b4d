/*
 * Converts Wrapper, whose single required field is a nested Inner object handled by
 * NestedListAdapter. Unlike the obj(true) wrappers in the sibling adapters, obj() is called here
 * without buffering. A missing field fails on the non-null assertion in fromJson.
 */
package app.graphql.adapters

import app.graphql.model2.Inner
import app.graphql.model2.Wrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object WrapperAdapter2 : Adapter<Wrapper> {
    private val FIELD_NAMES = listOf(StringAndObjectAdapter.decodeString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Wrapper {
        var inner: Inner? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> inner = NestedListAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Wrapper(inner!!)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Wrapper) =
        writeValue(writer, adapters, value)

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Wrapper) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        // The nested object is written with its own begin and end, inside the object the caller
        // opened.
        NestedListAdapter.obj().toJson(writer, customScalarAdapters, value.inner)
    }
}
