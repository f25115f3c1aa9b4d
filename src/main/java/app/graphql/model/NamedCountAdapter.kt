/*
 * Converts an AggregatedStat2 to and from a JSON object with a string at index 0 and an integer at
 * index 1 of RESPONSE_NAMES. fromJson accepts the two keys in either order and stops at the first
 * result outside 0 and 1. toJson writes the string first, then the integer.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object NamedCountAdapter : Adapter<AggregatedStat2> {
    private val RESPONSE_NAMES: List<String> = listOf(decodeHtml(""), decodeHtml(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStat2 {
        var name: String? = null
        var value: Int? = null
        // Both locals start as null, so a key that never arrives is caught by the !! checks below.
        while(true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                      name = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                      value = IntAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
              }
        }
        // Each !! turns a missing key into a NullPointerException, so both fields are required.
        return AggregatedStat2(
            statDefinitionName = name!!,
            aggregatedStatValueAsInt = value!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: AggregatedStat2,
    ) {
          writer.name(decodeHtml(""))
          StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
          writer.name(decodeHtml(""))
          IntAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValueAsInt)
    }
}
