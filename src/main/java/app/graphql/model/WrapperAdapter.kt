/*
 * Reads and writes a HandleHolder that has one optional nested Handle object, using Apollo's JSON
 * reader and writer. The nested object goes through OptionalStringAdapter wrapped by obj() and
 * nullable(), so a JSON null yields a null handle.
 */
package app.graphql.model

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WrapperAdapter : com.apollographql.apollo3.api.Adapter<HandleHolder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandleHolder {
        var handle: Handle? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                // If the handle name never appears, handle stays null and the holder is built with
                // null.
                0 -> handle = OptionalStringAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HandleHolder(handle)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HandleHolder) {
        writer.name(StringDecoder.decode(""))
        // This uses the same obj().nullable() wrapping as fromJson, so a null handle is written as
        // JSON null.
        OptionalStringAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
    }

    private val NAMES = listOf(StringDecoder.decode(""))

    const val FIELD_COUNT: Int = 8
}
