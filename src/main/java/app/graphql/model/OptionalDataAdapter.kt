/*
 * Converts ArtworkHolder4 to and from Apollo JSON, using a single optional artwork field that is
 * read and written as a nested object through OptionalPairAdapter.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalDataAdapter : Adapter<ArtworkHolder4> {
    private val FIELD_NAMES = listOf(
        DetailAdapter.decode("")
    )

    val DEFAULT_SIZE = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArtworkHolder4 {

        var artwork: KeyUrlPair4? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // _nullable around _obj(OptionalPairAdapter, false) turns a JSON null into a null
                // artwork. toJson uses the same wrapping, so both directions treat the nested
                // object the same way.
                0 -> artwork = Adapters._nullable(Adapters._obj(OptionalPairAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field is missing, artwork stays null.
        return ArtworkHolder4(
            artwork = artwork
        )
    }

    /**
     * Writes a null artwork through the same nullable wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArtworkHolder4) {

        writer.name(DetailAdapter.decode(""))
        Adapters._nullable(Adapters._obj(OptionalPairAdapter, false)).toJson(writer, customScalarAdapters, value.artwork)
    }
}
