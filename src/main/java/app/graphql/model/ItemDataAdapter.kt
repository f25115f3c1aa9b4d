/*
 * Converts a MediaItem to and from JSON using a fixed list of eleven field names. fromJson matches
 * each incoming name to its index and decodes the value with a scalar adapter or a nested object
 * adapter. Once the object's fields run out, it builds the item. toJson writes the same fields
 * back in list order. ItemWithDataAdapter calls both methods after handling the type name.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ItemDataAdapter : Adapter<MediaItem> {
  /**
   * Each name's position is the index that selectName returns and that the when branches below
   * use, so reordering this list changes which variable each field fills.
   */
  private val selectionNames: List<String> = listOf(
    DetailAdapter.decode(""),
    DetailAdapter.decode(""),
    DetailAdapter.decode(""),
    DetailAdapter.decode(""),
    DetailAdapter.decode(""),
    DetailAdapter.decode(""),
    DetailAdapter.decode(""),
    DetailAdapter.decode(""),
    DetailAdapter.decode(""),
    DetailAdapter.decode(""),
    DetailAdapter.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaItem {
    var key: String? = null
    var name: String? = null
    var description: String? = null
    var isActive: Boolean? = null
    var isPinned: Boolean? = null
    var isHidden: Boolean? = null
    var url: String? = null
    var image: Url2? = null
    var author: HandleHolder? = null
    var stats: UpiFeatureData? = null
    var links: Links? = null
    // Fields may arrive in any order, and a repeated name overwrites the earlier value. Any result
    // other than an index from 0 to 10 ends the loop.
    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> isActive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> isPinned = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> isHidden = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads a nested JSON object through the given adapter, and nullable() turns a JSON
        // null into null without calling that adapter.
        7 -> image = ValueAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        8 -> author = WrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object first, which lets an adapter that calls rewind
        // re-read it; the other nested fields are read unbuffered.
        9 -> stats = ConditionalNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        10 -> links = LinkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // key and name are required: if either was never read, !! throws NullPointerException here.
    // All other fields simply stay null when missing.
    return MediaItem(
      key = key!!,
      name = name!!,
      description = description,
      isActive = isActive,
      isPinned = isPinned,
      isHidden = isHidden,
      url = url,
      image = image,
      author = author,
      stats = stats,
      links = links
    )
  }

  /**
   * Writes all eleven fields in list order, nulls included, but never begins or ends an object, so
   * the caller must have one open. fromJson accepts this output because it reads fields in any
   * order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaItem) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(DetailAdapter.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name(DetailAdapter.decode(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
    writer.name(DetailAdapter.decode(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPinned)
    writer.name(DetailAdapter.decode(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isHidden)
    writer.name(DetailAdapter.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name(DetailAdapter.decode(""))
    ValueAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.image)
    writer.name(DetailAdapter.decode(""))
    WrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.author)
    writer.name(DetailAdapter.decode(""))
    ConditionalNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.stats)
    writer.name(DetailAdapter.decode(""))
    LinkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.links)
  }

  const val cacheDepth: Int = 8
}
