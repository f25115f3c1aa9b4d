/*
 * Reads and writes OptionalPayloadData, whose single field must hold an object that
 * AccountFieldsFragmentAdapter reads and writes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.model2.AccountFieldsFragment
import app.graphql.model2.OptionalPayloadData

object SingleObjectWrapperAdapter : Adapter<OptionalPayloadData> {

    private val RESPONSE_NAMES = listOf(h_2.BkI(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalPayloadData {
        var optionalPayload: AccountFieldsFragment? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object, so the fragment adapter can rewind within
                // it.
                0 -> optionalPayload = AccountFieldsFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The field is required: if it is absent, optionalPayload stays null and checkNotNull
        // throws IllegalStateException.
        checkNotNull(optionalPayload)
        return OptionalPayloadData(optionalPayload)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalPayloadData) {
        writer.name(h_2.BkI(""))
        // The value comes from the accountFields property and is written as a buffered nested
        // object under the field name.
        AccountFieldsFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.accountFields)
    }
}
