/*
 * Defines the Apollo query that sends one string variable, the handle, and reads back a nullable
 * availability flag and a nullable alert fragment. Apollo calls serializeVariables to write the
 * request's variables and uses adapter() to turn the response's data into Data. The operation's
 * id, name, text and every field name come from StatusStringDecoder at each call. DataAdapter
 * matches response fields by their index in FIELD_NAMES, so the order of that list must agree with
 * the branches in fromJson and with the order toJson writes.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import app.graphql.status.StatusStringDecoder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter

/** Asks whether [handle] is free; the server answers yes or no, with an alert when it is not. */
class CheckHandleAvailabilityQuery(val handle: String) : Query<CheckHandleAvailabilityQuery.Data> {

    /**
     * Both parts are nullable, and a field the response leaves out stays null.
     */
    data class Data(val isAvailable: Boolean?, val alert: AlertFields?) : Query.Data

    override fun id(): String = StatusStringDecoder.decode("")

    override fun name(): String = StatusStringDecoder.decode("")

    override fun document(): String = StatusStringDecoder.decode("")

    /**
     * Writes only the name and value of the single variable; no object is begun or ended here. The
     * handle goes through StringAdapter, so it is always sent as a string.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(StatusStringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, handle)
    }

    /**
     * obj() wraps DataAdapter so the data object's opening and closing are handled around it, and
     * DataAdapter itself sees only the fields.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = StatusStringDecoder.decode(""),
        type = ObjectType(StatusStringDecoder.decode(""), emptyList(), emptyList())
    ).build()

    object DataAdapter : Adapter<Data> {
        // Index 0 is the availability field and index 1 the alert, matching the branches below;
        // reordering the list swaps where the two values land.
        private val FIELD_NAMES = listOf(StatusStringDecoder.decode(""), StatusStringDecoder.decode(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var isAvailable: Boolean? = null
            var alert: AlertFields? = null
            while (true) {
                // Any result other than 0 or 1 ends reading. A field that appears twice keeps its
                // last value.
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> isAvailable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() lets a JSON null give a null alert, while an object is parsed
                    // field by field by AlertFieldsAdapter.
                    1 -> alert = AlertFieldsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(isAvailable, alert)
        }

        // Writes both fields even when they are null, so a missing availability comes out as an
        // explicit JSON null.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name(StatusStringDecoder.decode(""))
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAvailable)
            writer.name(StatusStringDecoder.decode(""))
            AlertFieldsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.alert)
        }
    }
}
