/*
 * Converts NullableWrapper, which holds one optional InnerValue object read and written through
 * TypedFragmentAdapter2. The obj(true) wrapper buffers the nested object before the inner adapter
 * runs, letting that adapter rewind over it. The nullable() wrapper turns a JSON null into a null
 * innerValue and back. No assertion follows the loop, so an absent field also produces null.
 */
package app.graphql.adapters

import app.graphql.model2.InnerValue
import app.graphql.model2.NullableWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableWrapperAdapter : Adapter<NullableWrapper> {
    private val FIELD_NAMES = listOf(StringAndObjectAdapter.decodeString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableWrapper {
        var innerValue: InnerValue? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> innerValue = TypedFragmentAdapter2.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NullableWrapper(innerValue)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: NullableWrapper
    ) = writeValue(writer, adapters, value)

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableWrapper) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        // Writes only the name and value; the enclosing object is opened by the caller.
        TypedFragmentAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.innerValue)
    }
}
