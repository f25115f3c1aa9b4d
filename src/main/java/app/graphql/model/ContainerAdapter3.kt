/*
 * Converts a GameCard to and from JSON by reading the type name first and then giving the same
 * JSON object to two nested adapters in turn. fromJson collects and requires the type name, then
 * rewinds the reader before each nested read so each one starts at the beginning of the object.
 * toJson writes the type name and lets each nested adapter write into the same object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ContainerAdapter3 : Adapter<GameCard> {
  private val selectNames: List<String> = listOf(DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameCard {
    var typename: String? = null
    var summary: ItemData? = null
    var artwork: MovieHolder? = null
    while (true) {
      // The loop stops at the first name outside selectNames, so only the type name is collected
      // here.
      when (reader.selectName(selectNames)) {
        0 -> 
          typename = StringAdapter.fromJson(reader,
              customScalarAdapters)
        else -> break
      }
    }
    check(typename != null) {
      DetailAdapter.decode("")
    }
    // Without this rewind, ResultAdapter would start after the fields already consumed above.
    reader.rewind()
    summary = ResultAdapter.fromJson(reader,
        customScalarAdapters)
    reader.rewind()
    artwork = ObjectWrapperAdapter3.fromJson(reader, customScalarAdapters)
    return GameCard(
      __typename = typename,
      gameSummary = summary,
      gameArtwork = artwork
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameCard,
  ) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ResultAdapter.toJson(writer, customScalarAdapters,
        value.summary)
    ObjectWrapperAdapter3.toJson(writer, customScalarAdapters, value.artwork)
  }

  public const val cacheSize: Int = 8
}
