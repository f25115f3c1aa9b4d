/*
 * Defines the Apollo mutation that sends one string variable, the handle to save, and reads back
 * the nullable handle the server stored. Apollo writes the variables through serializeVariables
 * and parses the response through adapter(). The id, name, text and field names all come from
 * StatusStringDecoder at each call. DataAdapter has a single field, so any name other than the
 * first in FIELD_NAMES ends parsing.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import app.graphql.status.StatusStringDecoder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** Saves [handle] as the current profile's handle; the server answers with the handle as saved. */
class SetHandleMutation(val handle: String) : Mutation<SetHandleMutation.Data> {

    /**
     * The handle is null when the response omits it or sends JSON null.
     */
    data class Data(val handle: String?) : Mutation.Data

    override fun id(): String = StatusStringDecoder.decode("")

    override fun name(): String = StatusStringDecoder.decode("")

    override fun document(): String = StatusStringDecoder.decode("")

    /**
     * Writes the name and value of the one variable into an object that is not opened here.
     * StringAdapter sends the handle as a string.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(StatusStringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, handle)
    }

    /**
     * obj() supplies the data object's opening and closing, so DataAdapter deals only with the
     * field.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = StatusStringDecoder.decode(""),
        type = ObjectType(StatusStringDecoder.decode(""), emptyList(), emptyList())
    ).build()

    object DataAdapter : Adapter<Data> {
        // Holds one name; index 0 in fromJson refers to it.
        private val FIELD_NAMES = listOf(StatusStringDecoder.decode(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var handle: String? = null
            while (true) {
                // Reading stops at the first result that is not 0.
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> handle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(handle)
        }

        // Writes the handle even when it is null, giving an explicit JSON null.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name(StatusStringDecoder.decode(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.handle)
        }
    }
}
