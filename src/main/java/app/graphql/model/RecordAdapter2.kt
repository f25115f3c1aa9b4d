/*
 * Converts a seven-field details fragment between Apollo JSON and DetailsFragment. fromJson
 * collects each field into a local keyed by its index in RESPONSE_NAMES and builds the object once
 * the reader runs out of fields, and toJson writes the same seven fields back in that index order.
 * Three strings are required, while three untyped values and an optional Int may be absent or
 * null.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RecordAdapter2 : Adapter<DetailsFragment> {
    /**
     * Each name's position in this list is the index that fromJson's branches test, so reordering
     * the list changes which value lands in which field.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        StringDecoder2.decode(""),
        StringDecoder2.decode(""),
        StringDecoder2.decode(""),
        StringDecoder2.decode(""),
        StringDecoder2.decode(""),
        StringDecoder2.decode(""),
        StringDecoder2.decode("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailsFragment {
        var label: String? = null
        var description: String? = null
        var payload: Any? = null
        var link: String? = null
        var thumbnail: Any? = null
        var rating: Any? = null
        var position: Int? = null
        while (true) {
            // selectName skips names outside the list, and its -1 after the last field ends the
            // loop. A field seen twice keeps its later value.
            val selectName = reader.selectName(RESPONSE_NAMES)
            if (selectName == 0) {
                label = StringAdapter.fromJson(reader, customScalarAdapters)
            } else if (selectName == 1) {
                description = StringAdapter.fromJson(reader, customScalarAdapters)
            } else if (selectName == 2) {
                // NullableAnyAdapter accepts any JSON value and returns maps, lists, scalars or
                // null as an untyped Any?.
                payload = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            } else if (selectName == 3) {
                link = StringAdapter.fromJson(reader, customScalarAdapters)
            } else if (selectName == 4) {
                thumbnail = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            } else if (selectName == 5) {
                rating = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
            } else if (selectName == 6) {
                position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }
        // A missing label, description or link throws NullPointerException here. Payload,
        // thumbnail and rating land in aMessage, dMessage and bMessage, and absent optional fields
        // stay null.
        return DetailsFragment(
            label = label!!,
            description = description!!,
            aMessage = payload,
            link = link!!,
            dMessage = thumbnail,
            bMessage = rating,
            position = position
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DetailsFragment) {
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name(StringDecoder2.decode(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.aMessage)
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
        writer.name(StringDecoder2.decode(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.dMessage)
        writer.name(StringDecoder2.decode(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.bMessage)
        writer.name(StringDecoder2.decode(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
    }
}
