/*
 * Converts an Alert between its JSON object form and the model in two passes. Reading collects the
 * type name, rewinds, and lets AlertFieldsAdapter read the fragment fields from the start of the
 * same object. Writing emits the type name and then the fragment fields. The adapter never opens
 * or closes the object itself, so a wrapping object adapter has to supply the braces.
 */
package app.graphql.adapters

import app.graphql.model2.Alert
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter

object AlertAdapter2 : Adapter<Alert> {
    private val RESPONSE_NAMES = listOf(
        Strings.decodeString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Alert {
        var __typename: String? = null
        while (true) {
            // Only index 0 is handled; any other result from selectName ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing type name throws IllegalStateException before any fragment field is read.
        check(__typename != null) {
             Strings.decodeString("")
        }
        // The fragment fields are read again from the start of the object.
        reader.rewind()
        return Alert(
            __typename = __typename,
            fields = AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Alert) {
        writer.name( Strings.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        AlertFieldsAdapter.write(writer, customScalarAdapters, value.fields)
    }
}
