/*
 * Converts an IndexedFragmentData to and from the fields of one JSON object: one required integer
 * and three optional nested objects. fromJson stores each value by the index selectName returns
 * until a result outside 0 to 3 ends the loop, then builds the result. toJson writes the same four
 * names in index order. The caller opens and closes the surrounding object, as the obj() wrappers
 * here do for the nested ones.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object CompositeAdapter : Adapter<IndexedFragmentData> {
    /**
     * Positions 0 to 3 are the branches in fromJson and the name order in toJson, so reordering
     * this list changes which field each key fills.
     */
    private val RESPONSE_NAMES: List<String> = listOf(decodeHtml(""), decodeHtml(""),
        decodeHtml(""), decodeHtml(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IndexedFragmentData {
        var __index: Int? = null
        var detailsA: VideoHolder2? = null
        var detailsB: UrlKeyPair2? = null
        var detailsC: UrlKey? = null
        // Keys may come in any order and a repeated key keeps its last value. A nested object that
        // is absent or JSON null stays null.
        while(true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                      __index = IntAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                      detailsA = SingleObjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                2 -> {
                      detailsB = NullableStringPairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                3 -> {
                      detailsC =
                          NullableStringPairAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break
              }
        }
        // __index!! throws a NullPointerException if the integer key never appeared, so that field
        // is required.
        return IndexedFragmentData(
            __index = __index!!,
            detailsA = detailsA,
            detailsB = detailsB,
            detailsC = detailsC
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: IndexedFragmentData,
    ) {
          // Each nullable wrapper writes JSON null for a missing nested object, so all four names
          // are always emitted.
          writer.name(decodeHtml(""))
          IntAdapter.toJson(writer, customScalarAdapters, value.__index)
          writer.name(decodeHtml(""))
          SingleObjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.detailsA)
          writer.name(decodeHtml(""))
          NullableStringPairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.detailsB)
          writer.name(decodeHtml(""))
          NullableStringPairAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.detailsC)
    }
}
