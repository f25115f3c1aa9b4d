/*
 * Reads and writes ItemListData from two named fields, a section object and a list of item
 * objects, matched by their index in selectNames.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object ListWrapperAdapter : Adapter<ItemListData> {
  private val selectNames: List<String> = listOf(DetailAdapter.decode(""), DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ItemListData {
    var section: PagedData? = null
    var items: List<NodeHolder5>? = null
    while (true) {
      when (reader.selectName(selectNames)) {
        // Index 0 is the section, read through obj(true), which buffers the object so the nested
        // adapter can rewind within it.
        0 -> section =
            StringWrapperAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        1 -> items =
            WrapperAdapter5.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either field never appeared, the !! throws NullPointerException instead of building a
    // partial object.
    return ItemListData(
      section = section!!,
      items = items!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemListData,
  ) {
    writer.name(DetailAdapter.decode(""))
    StringWrapperAdapter2.obj(true).toJson(writer, customScalarAdapters,
        value.section)
    // Names are written in the same order they are read, section first and items second.
    writer.name(DetailAdapter.decode(""))
    WrapperAdapter5.obj().list().toJson(writer, customScalarAdapters, value.items)
  }

  public const val cacheSize: Int = 8
}
