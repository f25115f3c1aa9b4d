/*
 * Reads and writes a Name, a wrapper around one required string field. fromJson scans the current
 * object until selectName stops returning index 0. writeValue emits that same field as a bare
 * name/value pair and leaves the enclosing object to the caller.
 */
package app.graphql.adapters

import app.graphql.model2.Name
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter : Adapter<Name> {
    private val FIELD_NAMES = listOf(StringAndObjectAdapter.decodeString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Name {
        var name: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field never appeared, the non-null assertion throws a NullPointerException.
        return Name(name!!)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Name) =
        writeValue(writer, adapters, value)

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Name) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
