/*
 * Converts NamedNullableRef, a required string plus an optional nested RefValue object. The nested
 * object is read and written through ConditionalFragmentAdapter5. The obj(true) wrapper buffers
 * that object so the inner adapter can rewind over it, and nullable() lets a JSON null map to a
 * null ref. Reading and writing share the two decoded names in FIELD_NAMES.
 */
package app.graphql.adapters

import app.graphql.model2.NamedNullableRef
import app.graphql.model2.RefValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedNullableRefAdapter : Adapter<NamedNullableRef> {
    private val FIELD_NAMES = listOf(StringAndObjectAdapter.decodeString(""), StringAndObjectAdapter.decodeString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedNullableRef {
        var name: String? = null
        var ref: RefValue? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null here leaves ref null; any other value must be an object for the
                // wrapped adapter.
                1 -> ref = ConditionalFragmentAdapter5.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing name throws on the assertion, while a missing ref simply stays null.
        return NamedNullableRef(name!!, ref)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: NamedNullableRef
    ) = writeValue(writer, adapters, value)

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedNullableRef) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(StringAndObjectAdapter.decodeString(""))
        ConditionalFragmentAdapter5.obj(true).nullable().toJson(writer, customScalarAdapters, value.ref)
    }
}
