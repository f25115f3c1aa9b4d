/*
 * Converts an AlertFields to and from Apollo JSON by handing each of its five properties to a
 * dedicated adapter. Reading fills local variables in any order the names arrive and builds the
 * alert once the loop ends, while writing emits the five name/value pairs in a fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AlertFieldsAdapter : Adapter<AlertFields> {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson: header, body, message, cta, caption.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        WrapperAdapter.decode(""),
        WrapperAdapter.decode(""),
        WrapperAdapter.decode(""),
        WrapperAdapter.decode(""),
        WrapperAdapter.decode("")
    )

    @JvmField
    val SCHEMA_VERSION: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
        var header: AlertFields.Header? = null
        var body: AlertFields.Body? = null
        var message: String? = null
        var cta: AlertFields.Cta? = null
        var caption: AlertFields.Caption? = null
        // Fields can arrive in any order; a name that never appears leaves its variable null, and
        // the loop ends on the first result outside 0 to 4.
        while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // obj(true) asks Apollo to buffer the nested object for header and body, while cta
                // and caption are read unbuffered with obj(false).
                0 -> header = WrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> body = SummaryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                2 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> cta = CtaAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                4 -> caption = ContainerAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AlertFields(
            header = header,
            body = body,
            message = message,
            cta = cta,
            caption = caption
        )
    }

    /**
     * Only name/value pairs are written here, and opening and closing the surrounding JSON object
     * is left to whoever calls this; null parts are written through the nullable wrappers.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields) {
        writer.name(WrapperAdapter.decode(""))
        WrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.header)
        writer.name(WrapperAdapter.decode(""))
        SummaryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.body)
        writer.name(WrapperAdapter.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name(WrapperAdapter.decode(""))
        CtaAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.cta)
        writer.name(WrapperAdapter.decode(""))
        ContainerAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.caption)
    }
}
