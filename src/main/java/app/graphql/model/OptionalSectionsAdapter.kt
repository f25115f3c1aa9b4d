/*
 * Converts VerticalArtworkHolder to and from Apollo JSON, using one optional verticalArtwork field
 * parsed as a nested BasicImageRef through LinkedNodeAdapter.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalSectionsAdapter : Adapter<VerticalArtworkHolder> {
    private val FIELD_NAMES = listOf(
        DetailAdapter.decode("")
    )

    val DEFAULT_SIZE = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerticalArtworkHolder {

        var verticalArtwork: BasicImageRef? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // This wrapping passes true to _obj, where the OptionalDataAdapter wrapping passes
                // false. Keep fromJson and toJson in step if either one changes.
                0 -> verticalArtwork = Adapters._nullable(Adapters._obj(LinkedNodeAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing field or a JSON null leaves verticalArtwork null.
        return VerticalArtworkHolder(
            verticalArtwork = verticalArtwork
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerticalArtworkHolder) {

        // The name written here must match FIELD_NAMES[0], or a round trip would drop the field.
        writer.name(DetailAdapter.decode(""))
        Adapters._nullable(Adapters._obj(LinkedNodeAdapter, true)).toJson(writer, customScalarAdapters, value.verticalArtwork)
    }
}
