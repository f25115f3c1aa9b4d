/*
 * Reads and writes a LinkPreview with two optional string fields through Apollo's JSON reader and
 * writer. fromJson matches each incoming name against NAMES by index, so the order in NAMES must
 * match the 0 and 1 branches. toJson writes the same two fields in the same order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PairAdapter : com.apollographql.apollo3.api.Adapter<LinkPreview> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkPreview {
        var universalLinkUri: String? = null
        var displaySubtitle: String? = null
        loop@ while (true) {
            // selectName gives the index of a matched name, and any result other than 0 or 1 ends
            // the loop. A field that never appears stays null.
            when (reader.selectName(NAMES)) {
                0 -> universalLinkUri = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> displaySubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LinkPreview(
            universalLinkUri = universalLinkUri,
            displaySubtitle = displaySubtitle
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkPreview) {
        writer.name(StringDecoder.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.universalLinkUri)
        writer.name(StringDecoder.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displaySubtitle)
    }

    /**
     * The entry at index 0 is read into universalLinkUri and the entry at index 1 into
     * displaySubtitle.
     */
    private val NAMES = listOf(StringDecoder.decode(""), StringDecoder.decode(""))

    const val FIELD_COUNT: Int = 8
}
