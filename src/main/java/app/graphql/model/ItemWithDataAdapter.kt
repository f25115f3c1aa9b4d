/*
 * Wraps a MediaItem with its type name as a ProfileFieldsHolder. fromJson reads the type name,
 * fails through check if it is absent, rewinds, and lets ItemDataAdapter parse the same object
 * from its start. toJson writes the type name and then delegates.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ItemWithDataAdapter : Adapter<ProfileFieldsHolder> {
  private val selectionNames: List<String> = listOf(DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFieldsHolder {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    check(__typename != null) {
      DetailAdapter.decode("")
    }
    // Without this rewind, ItemDataAdapter would start past the fields the loop already consumed.
    reader.rewind()

    val profileFields = ItemDataAdapter.fromJson(reader, customScalarAdapters)

    return ProfileFieldsHolder(
      typename = __typename,
      profileFields = profileFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFieldsHolder) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Adds the item's fields to the same open object, right after the type name.
    ItemDataAdapter.toJson(writer, customScalarAdapters, value.profileFields)
  }

  const val cacheDepth: Int = 8
}
