/*
 * Maps a JSON object with two optional fields, an untyped value and a boolean flag, to ResultMeta
 * and back, and SearchItemAdapter supplies the object's braces through obj().
 */
package app.graphql.adapters

import app.graphql.model2.ResultMeta
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlaggedValueAdapter : Adapter<ResultMeta> {
    private val FIELD_NAMES: List<String> = listOf(
            StringAndObjectAdapter.decodeString(""),
            StringAndObjectAdapter.decodeString("")
    )

    /**
     * Both fields are nullable, so an object missing either name, or even an empty object, still
     * yields a ResultMeta with nulls in those slots.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResultMeta {
        var value: Any? = null
        var flag: Boolean? = null

        while (true) {
            val selectName = reader.selectName(FIELD_NAMES)
            when (selectName) {
                // NullableAnyAdapter takes whatever JSON sits here, whether an object, list,
                // scalar or null, so the runtime type of value depends on the payload.
                0 -> value = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                1 -> flag = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return ResultMeta(
                        value = value,
                        flag = flag
                )
            }
        }
    }
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResultMeta) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name(StringAndObjectAdapter.decodeString(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flag)
    }
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ResultMeta) {
        write(writer, adapters, value)
    }

}
