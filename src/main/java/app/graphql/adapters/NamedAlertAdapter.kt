/*
 * Reads and writes a NamedAlert. The single named string field is read first, then the reader is
 * rewound and the whole object goes to ListValueAdapter to fill namedItems. Writing mirrors this:
 * it emits the name, then ListValueAdapter adds its fields to the same open object.
 */
package app.graphql.adapters

import app.graphql.model.ListValueAdapter
import app.graphql.model2.NamedAlert
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// NamedAlert: type name, then a fragment read from the rewound reader
object NamedAlertAdapter : Adapter<NamedAlert> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedAlert {
        var name: String? = null

        // Only index 0 continues the loop, and a repeated name keeps the last string read.
        while (reader.selectName(FIELD_NAMES) == 0) {
            name = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // A missing name fails with IllegalStateException before the rewind, so ListValueAdapter
        // is not called for such input.
        check(name != null) { "".decodeString() }

        reader.rewind()
        return NamedAlert(name = name!!,
            namedItems = ListValueAdapter.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedAlert) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Neither beginObject nor endObject is called, so the enclosing object must already be open.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedAlert) {
        writer.name("".decodeString())
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        ListValueAdapter.toJson(writer, customScalarAdapters, value.namedItems)
    }

    private val FIELD_NAMES = listOf("".decodeString())
}
