/*
 * Turns one JSON object into a SectionTreatments value and back. Reading first collects the type
 * name. It then returns the reader to the object's start once per condition. Where the
 * possibleTypes test passes for that name, it hands the whole object to IdWrapperAdapter,
 * ItemAdapter2 or StringValueAdapter4, and a treatment whose test fails stays null. Writing emits
 * the type name, then lets each non-null treatment add its own fields to the same object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object ConditionalResultAdapter : Adapter<SectionTreatments> {
    private val fieldNames = listOf(
        decode("6KJVZpKQCh")
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionTreatments {
        // Stays null unless the single entry in fieldNames is matched, in which case the check
        // below passes.
        var typename: String? = null
        while (true) {
            // selectName gives 0 only for the one listed name, and any other result ends the loop.
            when(reader.selectName(ConditionalResultAdapter.fieldNames)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // check throws IllegalStateException with the decoded message when no type name was read,
        // because every possibleTypes test below needs it.
        check(typename != null) {
            decode("bLyMHyaODed74qd1vRy7wIjO9dVlgVpNf91f9jdw6koKZaHRKZC6UTvDbddGWzuOiCqYyA5mfFgwMa6jLXiqW+TecUQJdIdhUA==")
        }

        // Each inline fragment is read from the start of the object again
        reader.rewind()
        // A failed test does not advance the reader, and the next rewind still starts the
        // following test from the object's start.
        val standardTreatment = if (possibleTypes(
                    decode("JI1TEkHrs3H7C+ZB0B6kszpiKQSlnwj2ReA9+BSZTFQZQM2BsmLL8vklWghrG1g5HITtKudffw==")
                ).evaluate(customScalarAdapters.variables(), typename)
        ) {
            IdWrapperAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        reader.rewind()
        val multiHeadlineTreatment = if (possibleTypes(
                    decode("YfrkIuxrxPmrdOG7S5CvdcOiXqno/tFdm+0wYqW5iAaJLXdJjJP3qiCZSSlrpBxV")
                ).evaluate(customScalarAdapters.variables(), typename)
        ) {
            ItemAdapter2.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        reader.rewind()
        val billboardTreatment = if (possibleTypes(
                    decode("DDh3QtaxNMKvQGzMh+PtXjA7PWm2JAwpHhkEU21UJld1V7fDxaYj5YlsdUvC7PI3")
                ).evaluate(customScalarAdapters.variables(), typename)
        ) {
            StringValueAdapter4.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        // Each test is independent of the others, so any mix of the three treatments, including
        // none or all, can be set at once.
        return SectionTreatments(
            typename = typename,
            standardTreatment = standardTreatment,
            multiHeadlineTreatment = multiHeadlineTreatment,
            billboardTreatment = billboardTreatment
        )
    }

    internal fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SectionTreatments,
    ) {
        // writeValue writes no beginObject or endObject, so it only adds fields to an object the
        // caller has already opened.
        writer.name(decode("0V6foL3k"))
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // A null treatment is left out entirely instead of being written as a JSON null.
        if (value.standardTreatment != null) {
            IdWrapperAdapter.write(writer, customScalarAdapters, value.standardTreatment)
        }
        if (value.multiHeadlineTreatment != null) {
            ItemAdapter2.writeValue(writer, customScalarAdapters, value.multiHeadlineTreatment)
        }
        if (value.billboardTreatment != null) {
            StringValueAdapter4.writeStringValue(writer, customScalarAdapters, value.billboardTreatment)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SectionTreatments,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }
}
