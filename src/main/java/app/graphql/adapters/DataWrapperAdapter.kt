/*
 * Reads and writes ConditionalObjectData, a wrapper around one required DataItem stored under a
 * single response name and parsed by DataItemAdapter as a nested object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.model2.ConditionalObjectData
import app.graphql.model2.DataItem

object DataWrapperAdapter : Adapter<ConditionalObjectData> {

    private val RESPONSE_NAMES = listOf(h_2.BkI(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalObjectData {
        var item: DataItem? = null;
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object in memory, so DataItemAdapter can rewind
                // within it.
                0 -> item = DataItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing field leaves item null, and checkNotNull then throws IllegalStateException
        // instead of building an empty wrapper.
        checkNotNull(item)
        return ConditionalObjectData(item)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalObjectData) {
        writer.name(h_2.BkI(""))
        DataItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.item)
    }
}
