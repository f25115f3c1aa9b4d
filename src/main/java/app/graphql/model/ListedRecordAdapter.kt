/*
 * Converts a GameEntry to and from the fields of a JSON object: an integer id, an enum page type,
 * a string id, an optional title and an optional list of tags. fromJson dispatches on the
 * FIELD_NAMES index. It decodes the page type from a raw string through StringReader and
 * DetailsPageType.fromRawValue, and each tag through GameTagAdapter. toJson writes the same five
 * pairs in index order into an object that must already be open, emitting the enum as its
 * rawValue.
 */
package app.graphql.model

import app.graphql.adapters.StringReader
import app.graphql.types.DetailsPageType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("DEPRECATION")
public object ListedRecordAdapter : Adapter<GameEntry> {
  @Suppress("UNUSED_VARIABLE")
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameEntry {
    var gameId: Int? = null
    var detailsPageType: DetailsPageType? = null
    var unifiedEntityId: String? = null
    var title: String? = null
    var tags: List<DisplayInfo?>? = null

    // Fields can arrive in any order; the first selectName result outside 0–4 ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
        // A string is read first and then mapped to an enum value; toJson reverses this by writing
        // rawValue.
        1 -> detailsPageType = DetailsPageType.fromRawValue(StringReader.read(reader, k5_2.lQZ(""), customScalarAdapters, k5_2.lQZ("")))
        2 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The wrapper chain reads from the inside out: each element is an object read by
        // GameTagAdapter that may be null, and the list itself may be null. For example, a
        // two-element array whose second entry is null gives a list of two with the second null.
        4 -> tags = GameTagAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // gameId, detailsPageType and unifiedEntityId are required: a key that never appeared leaves
    // null and the !! throws NullPointerException, while title and tags may stay null.
    return GameEntry(
      gameId = gameId!!,
      detailsPageType = detailsPageType!!,
      unifiedEntityId = unifiedEntityId!!,
      title = title,
      tags = tags
    )
  }

  @Suppress("UNUSED_VARIABLE")
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameEntry,
  ) {
    writer.name(k5_2.lQZ(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.gameId)

    writer.name(k5_2.lQZ(""))
    // Written with writer.value instead of an adapter, so the enum is stored as its raw string.
    writer.value(value.detailsPageType.rawValue)

    writer.name(k5_2.lQZ(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)

    writer.name(k5_2.lQZ(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name(k5_2.lQZ(""))
    GameTagAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)

  }

  private val FIELD_NAMES: List<String> = listOf(
    k5_2.lQZ(""),
    k5_2.lQZ(""),
    k5_2.lQZ(""),
    k5_2.lQZ(""),
    k5_2.lQZ(""),
  )
  public const val FIELD_COUNT: Int = 8
}
