/*
 * Reads and writes an ItemList as the fields of a JSON object. fromJson matches names with
 * selectName and fills two optional locals, a nested ItemDetail2 and a list of ImageEntry, then
 * builds the result. writeValue emits the same two fields in the same order. Neither direction
 * opens or closes the object, so the reader or writer must already be inside one.
 */
package app.graphql.adapters

import app.graphql.model2.ImageEntry
import app.graphql.model2.ItemDetail2
import app.graphql.model2.ItemList
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ItemDetailListAdapter : Adapter<ItemList> {
  /**
   * Each name's position in this list is the index selectName returns, so the order must stay in
   * step with the when branches and with writeValue.
   */
  private val FIELD_NAMES = listOf(
    decodeString(""),// 0
    decodeString(""),// 1
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemList {
    var itemDetail: ItemDetail2? = null
    var items: List<ImageEntry?>? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
                0 -> itemDetail = ItemAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)

                // The wrappers apply from the inside out: each element is an object or null, the
                // elements form an array, and the whole array may itself be null.
                1 -> items = ImageEntryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

    return ItemList(
      itemDetail = itemDetail,
      items = items,
    )
  }

  
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemList) {
    writer.name(decodeString(""))
    ItemAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.itemDetail)
    writer.name(decodeString(""))
    ImageEntryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
  }
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemList) {
    writeValue(writer, customScalarAdapters, value)
  }}
