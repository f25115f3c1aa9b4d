/*
 * Serializes a KeyUrlPair4 as a JSON object with two optional strings, key at index 0 and url at
 * index 1. Absent or JSON null values become null on reading. Writing always emits both names,
 * with null values where the fields are null.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object OptionalPairAdapter : Adapter<KeyUrlPair4> {
    private val RESPONSE_NAMES: List<String> = listOf(decodeHtml(""), decodeHtml(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyUrlPair4 {
        var key: String? = null
        var url: String? = null
        // The two keys are accepted in any order and a later duplicate wins. A result outside 0
        // and 1 stops reading.
        while(true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                      key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                      url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
              }
        }
        return KeyUrlPair4(
            key = key,
            url = url
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: KeyUrlPair4,
    ) {
          writer.name(decodeHtml(""))
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
          writer.name(decodeHtml(""))
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
