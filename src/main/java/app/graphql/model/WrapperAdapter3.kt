/*
 * Reads and writes an ArtworkHolder, whose only field is an optional artwork object handled by
 * LabelAdapter. fromJson loops while selectName returns 0 and stops at any other index.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal object WrapperAdapter3 : Adapter<ArtworkHolder> {
  private val names = listOf<String>(DetailAdapter.decode(""))

  const val size: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArtworkHolder {
    var artwork:  Url? = null

    while (true) {
      when (reader.selectName(names)) {
        0 -> artwork = Adapters._nullable(Adapters._obj(LabelAdapter)).fromJson(reader, customScalarAdapters) as Url?
        else -> break
      }
    }
    // If the artwork field is absent or is a JSON null, the holder is built with artwork set to
    // null.
    return ArtworkHolder(
      artwork = artwork
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArtworkHolder) {
    writer.name(DetailAdapter.decode(""))
    Adapters._nullable(Adapters._obj(LabelAdapter)).toJson(writer, customScalarAdapters, value.artwork)
  }
}
