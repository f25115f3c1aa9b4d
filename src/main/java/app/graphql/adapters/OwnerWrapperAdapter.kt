/*
 * Reads and writes EntryResponse, whose one nullable entry field is an EntryData built by
 * CacheOptions. fromJson collects that key until selectName stops matching. toJson writes the key
 * and then the entry or a JSON null.
 */
package app.graphql.adapters

import app.graphql.model2.EntryData
import app.graphql.model2.EntryResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OwnerWrapperAdapter : Adapter<EntryResponse> {
    private val selectNames = listOf(Strings.decodeString(""))

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EntryResponse {
        var entry: EntryData? = null
        while (true) {
            when (reader.selectName(selectNames)) {
                // The nested object is buffered through obj(true) before CacheOptions reads it,
                // and nullable() maps a JSON null to a null entry.
                0 -> entry = CacheOptions.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return EntryResponse(
            entry = entry,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EntryResponse,
    ) {
        writer.name(Strings.decodeString(""))
        CacheOptions.obj(true).nullable().toJson(writer, customScalarAdapters, value.entry)
    }

    const val SIZE = 8
}
