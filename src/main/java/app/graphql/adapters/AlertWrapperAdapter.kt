/*
 * Converts an AlertWrapper between JSON and its model with Apollo's JsonReader and JsonWriter.
 * Reading and writing both touch one object twice: once for the type name, once through
 * AlertFieldsAdapter. toJson only forwards to writeValue.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter
import app.graphql.model2.AlertWrapper

// AlertWrapper: type name, then the AlertFields fragment read from the rewound reader
object AlertWrapperAdapter : Adapter<AlertWrapper> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertWrapper {
        var typename: String? = null

        // selectName returns 0 only for the single listed name, so any other result ends the loop,
        // and a repeated name keeps its last value.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // A missing type name fails here with IllegalStateException, so AlertFieldsAdapter is
        // never reached for such input.
        check(typename != null) { "".decodeString() }

        // Rewinding puts the reader back at the start of the current object so the fragment
        // adapter can read its fields from that same object.
        reader.rewind()
        return AlertWrapper(typename = typename!!,
            alertFields = AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertWrapper) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * There is no beginObject or endObject here, so the caller must already have an object open;
     * the fragment's fields follow the type name without a name of their own.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertWrapper) {
        writer.name("".decodeString())
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        AlertFieldsAdapter.write(writer, customScalarAdapters, value.alertFields)
    }

    private val FIELD_NAMES = listOf("".decodeString())
}
