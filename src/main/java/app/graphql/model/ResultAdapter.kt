/*
 * Converts ItemData to and from JSON. One loop reads the five scalar fields by their position in
 * RESPONSE_NAMES. The reader is then rewound twice, so that ObjectWrapperAdapter and
 * NodeWrapperAdapter2 can each read their own fields from the same object. toJson writes the
 * scalars in the same order and then lets those two adapters append their fields, so all three
 * readers must agree on one flat object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object ResultAdapter : Adapter<ItemData> {
  /**
   * The index selectName returns picks the branch in fromJson, so the order of these five names
   * must match the branches below and the order of the writes in toJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    DetailAdapter.decode(""),
    DetailAdapter.decode(""),
    DetailAdapter.decode(""),
    DetailAdapter.decode(""),
    DetailAdapter.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemData {
    var id: String? = null
    var rating: Int? = null
    var title: String? = null
    var subtitle: String? = null
    var tags: List<String?>? = null

    // The loop stops at the first index outside 0..4, which selectName returns for a name not in
    // the list or at the end of the object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> rating = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> tags = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.rewind()
    val icon = ObjectWrapperAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val owner = NodeWrapperAdapter2.fromJson(reader, customScalarAdapters)

    // id, rating and title are required: if any of them was absent, its !! throws a
    // NullPointerException, while subtitle and tags may stay null.
    return ItemData(
      id = id!!,
      rating = rating!!,
      title = title!!,
      subtitle = subtitle,
      tags = tags,
      icon = icon,
      owner = owner
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemData) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name(DetailAdapter.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.rating)
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name(DetailAdapter.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name(DetailAdapter.decode(""))
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tags)
    ObjectWrapperAdapter.toJson(writer, customScalarAdapters, value.icon)
    NodeWrapperAdapter2.toJson(writer, customScalarAdapters, value.owner)
  }
}
