/*
 * Maps an ObjectRef, an object holding one nullable string, to and from JSON.
 */
package app.graphql.adapters

import app.graphql.model2.ObjectRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object OptionalValueAdapter : Adapter<ObjectRef> {
    private val fieldNames = listOf(StringAndObjectAdapter.decodeString(""))
    public val bufferSize: Int = 8

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectRef {
        var text: String? = null

        // Reading stops on any selectName result other than 0, so text is filled only when its key
        // is seen.
        while (true) {
            when (reader.selectName(fieldNames)) {
                // A JSON null and a missing key both leave text null, so fromJson does not tell
                // these cases apart.
                0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ObjectRef(
            text = text
        )
    }

    /**
     * Writes the key and the possibly null string into the object the caller has already opened.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectRef) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}
