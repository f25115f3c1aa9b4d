/*
 * Converts a Cta to and from Apollo JSON, where its only property, the title, is read and written
 * through DetailAdapter as a buffered, nullable object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CtaAdapter : Adapter<AlertFields.Cta> {
    private val RESPONSE_NAMES: List<String> = listOf(
        WrapperAdapter.decode("")
    )

    @JvmField
    val SCHEMA_VERSION: Int = 8

    /**
     * Any name outside index 0 ends the loop, and an absent title field leaves label null, giving
     * a Cta with no title.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Cta {
        var label: AlertFields.Title? = null
        loop@ while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> label = DetailAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return AlertFields.Cta(
            title = label
        )
    }

    /**
     * Writes just the one name/value pair, and a null title goes through the nullable wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Cta) {
        writer.name(WrapperAdapter.decode(""))
        DetailAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)
    }
}
