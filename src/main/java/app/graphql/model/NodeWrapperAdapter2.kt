/*
 * Reads and writes FragmentDataWrapper, whose one optional field holds a LinkPreview handled by
 * PairAdapter. In fromJson, the labeled break ends the loop on any unmatched name. toJson writes
 * the field name, then the value, or JSON null when it is absent.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeWrapperAdapter2 : Adapter<FragmentDataWrapper> {
    const val ADAPTER_VERSION: Int = 8

    private val fieldNames: List<String> = listOf(
        DetailAdapter.decode("")
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FragmentDataWrapper {
        var data: LinkPreview? = null

        reader@while (true) {
            when(reader.selectName(fieldNames)) {
                0 -> {
                    // obj() reads the nested object through PairAdapter, and nullable() lets a
                    // JSON null leave data null.
                    data = PairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break@reader
            }
        }
        return FragmentDataWrapper(
            data = data
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: FragmentDataWrapper,
    ) {
        writer.name(DetailAdapter.decode(""))
        PairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
