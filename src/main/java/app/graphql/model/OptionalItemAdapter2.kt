/*
 * Converts a GraphQL object with one optional field between JSON and ArtworkHolder3. The field is
 * handled by TitledItemAdapter, wrapped so that a JSON null becomes a null verticalArtwork.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalItemAdapter2 : Adapter<ArtworkHolder3> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArtworkHolder3 {
        var verticalArtwork: TypedImage? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) reads the nested object as a buffered map, so TitledItemAdapter can
                // rewind it, and nullable() turns a JSON null into null.
                0 -> verticalArtwork = TitledItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If the field never appears, verticalArtwork stays null.
        return ArtworkHolder3(
                verticalArtwork = verticalArtwork
        )
    }

    /**
     * Writes the field name, then the nested object, or a JSON null when verticalArtwork is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArtworkHolder3) {
        writer.name(DetailAdapter.decode(""))
        TitledItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.verticalArtwork)
    }

    @JvmField
    val DEFAULT_SIZE = 8
    private val RESPONSE_NAMES = listOf(DetailAdapter.decode(""))
}
