/*
 * Reads and writes NamedItemsData: a required name plus a required list of items, each handled as
 * an object by ItemWithDataAdapter. Both fields are forced at the end of fromJson, so input
 * missing either key fails with NullPointerException. toJson writes name first, then items,
 * matching fieldNames.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object ListValueAdapter : Adapter<NamedItemsData> {
  /**
   * Index 0 feeds name and index 1 feeds items; the when branches rely on this order.
   */
  private val fieldNames: List<String> = listOf(
      DetailAdapter.decode(""),
      DetailAdapter.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NamedItemsData {
    var name: String? = null
    var items: List<ProfileFieldsHolder>? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) asks for a buffered object adapter. Each item is read whole before
        // ItemWithDataAdapter parses it, which lets that adapter rewind within the item.
        1 -> items =
            ItemWithDataAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return NamedItemsData(
      name = name!!,
      items = items!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NamedItemsData,
  ) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(DetailAdapter.decode(""))
    // Uses the same obj(true) wrapping as fromJson, so each item is treated alike in both
    // directions.
    ItemWithDataAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.items)
  }
}
