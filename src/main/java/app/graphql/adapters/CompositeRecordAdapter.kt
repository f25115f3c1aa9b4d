/*
 * Reads a JSON object into a CompositeRecord and writes one back, handling only the fields inside
 * the object, since the braces come from a wrapper such as obj(). fromJson collects three values
 * in whatever order their names arrive and builds the record once selectName stops matching a
 * listed name. write emits the same three fields in a fixed order. The nested detail object is
 * read and written through SourceRecordAdapter inside a buffered obj(true) wrapper.
 */
package app.graphql.adapters

import app.graphql.model2.CompositeRecord
import app.graphql.model2.RecordDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CompositeRecordAdapter : Adapter<CompositeRecord> {

    /**
     * Each entry's position in this list is the index selectName returns, so entries 0, 1 and 2
     * must stay in step with the branches of fromJson.
     */
    private val FIELD_NAMES: List<String> = listOf(
            StringAndObjectAdapter.decodeString(""),
            StringAndObjectAdapter.decodeString(""),
            StringAndObjectAdapter.decodeString("")
    )

    /**
     * A name seen twice keeps its last value. If the name for slot 0 never arrives, name!! throws
     * a NullPointerException when the object ends, while count and detail simply stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompositeRecord {
        var name: String? = null
        var count: Int? = null
        var detail: RecordDetail? = null

        while (true) {
            val selectName = reader.selectName(FIELD_NAMES)
            when (selectName) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> detail = SourceRecordAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> return CompositeRecord(
                        name = name!!,
                        count = count,
                        detail = detail
                )
            }
        }
    }
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompositeRecord) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(StringAndObjectAdapter.decodeString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name(StringAndObjectAdapter.decodeString(""))
        SourceRecordAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.detail)
    }
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: CompositeRecord) {
        write(writer, adapters, value)
    }

}
