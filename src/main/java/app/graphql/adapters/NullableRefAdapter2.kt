/*
 * Converts NullableRef, whose only field holds an optional ResetPreferredLanguageResult object.
 * The nested object goes through ConditionalPairAdapter. The obj(true) wrapper buffers that object
 * so the inner adapter can rewind, and nullable() maps JSON null to a null result. Nothing is
 * asserted, so an object that lacks the field also yields a NullableRef with a null result.
 */
package app.graphql.adapters

import app.graphql.model2.NullableRef
import app.graphql.model2.ResetPreferredLanguageResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableRefAdapter2 : Adapter<NullableRef> {
    private val FIELD_NAMES = listOf(StringAndObjectAdapter.decodeString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableRef {
        var result: ResetPreferredLanguageResult? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> result =
                    ConditionalPairAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NullableRef(result)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NullableRef) =
        writeValue(writer, adapters, value)

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableRef) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        // A null result is written as JSON null instead of an object.
        ConditionalPairAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.result)
    }
}
