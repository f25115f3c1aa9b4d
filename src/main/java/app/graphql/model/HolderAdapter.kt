/*
 * Converts a wrapper object holding one optional nested artwork value between Apollo JSON and
 * ArtworkHolder2. The nested object goes to NullableStringPairAdapter3, wrapped so that it handles
 * the object braces and JSON null.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object HolderAdapter : Adapter<ArtworkHolder2> {
    private val RESPONSE_NAMES: List<String> = listOf(
        StringDecoder2.decode("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArtworkHolder2 {
        var artwork: KeyUrlPair? = null
        while (true) {
            val selectName = reader.selectName(RESPONSE_NAMES)
            // selectName skips names outside the list and returns -1 once the object has no fields
            // left. That ends the read here, and artwork stays null if the field never appeared.
            if (selectName == 0) {
                artwork = NullableStringPairAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
            } else {
                return ArtworkHolder2(
                    artwork = artwork
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArtworkHolder2) {
        writer.name(StringDecoder2.decode(""))
        NullableStringPairAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
    }
}
