/*
 * Converts a SearchResult with two optional fields to and from JSON: an enum read through
 * EnumTypeAAdapter and a nested object read through FlaggedValueAdapter. fromJson keeps looping
 * until selectName no longer matches either listed name, then builds the result from whatever it
 * collected. write always emits both names in list order.
 */
package app.graphql.adapters

import app.adapters.EnumTypeAAdapter
import app.graphql.model2.ResultMeta
import app.graphql.model2.SearchResult
import app.graphql.types.EnumTypeA
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SearchItemAdapter : Adapter<SearchResult> {
    private val FIELD_NAMES: List<String> = listOf(
            StringAndObjectAdapter.decodeString(""),
            StringAndObjectAdapter.decodeString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchResult {
        var type: EnumTypeA? = null
        var meta: ResultMeta? = null

        while (true) {
            val selectName = reader.selectName(FIELD_NAMES)
            when (selectName) {
                0 -> type = EnumTypeAAdapter.nullable().fromJson(reader, customScalarAdapters)
                // FlaggedValueAdapter reads only the inside of an object, so obj() supplies the
                // braces, and nullable() lets a JSON null leave meta null.
                1 -> meta = FlaggedValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return SearchResult(
                        type =type,
                        meta=meta
                )
            }
        }
    }
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchResult) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        // Through the nullable wrapper, a null type is written as JSON null instead of reaching
        // EnumTypeAAdapter.
        EnumTypeAAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
        writer.name(StringAndObjectAdapter.decodeString(""))
        FlaggedValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.meta)
    }
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: SearchResult) {
        write(writer, adapters, value)
    }

}
