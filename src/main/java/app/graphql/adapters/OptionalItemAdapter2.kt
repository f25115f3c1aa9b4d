/*
 * Reads and writes NgpLeaderboardQueryData, whose only field is an optional object handled by
 * ConditionalFragmentAdapter3 in buffered form.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.model2.ConditionalData
import app.graphql.model2.NgpLeaderboardQueryData

object OptionalItemAdapter2 : Adapter<NgpLeaderboardQueryData> {

    private val RESPONSE_NAMES = listOf(h_2.BkI(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboardQueryData {

        var previousOccurrence: ConditionalData? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() lets a JSON null pass through as null, and obj(true) buffers a
                // present object so the wrapped adapter can rewind within it.
                0 -> previousOccurrence = ConditionalFragmentAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No check follows: an absent field and a JSON null both leave previousOccurrence null,
        // and the result is built anyway.
        return NgpLeaderboardQueryData(previousOccurrence)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: NgpLeaderboardQueryData) {
        writer.name(h_2.BkI(""))
        // A null value is written as JSON null under the field name, so the key always appears in
        // the output.
        ConditionalFragmentAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.previousOccurrence)
    }
}
