/*
 * Converts a NamedItem to and from a JSON object holding a required name string and a required
 * nested object read by StringValueAdapter3. fromJson fails at !! after the loop if either field
 * is absent. writeValue always writes the name before the nested item.
 */
package app.graphql.adapters

import app.graphql.model2.ItemData4
import app.graphql.model2.NamedItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object NamedItemAdapter : Adapter<NamedItem> {
  private val FIELD_NAMES = listOf(
    decodeString(""),// 0
    decodeString(""),// 1
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedItem {
    var name: String? = null
    var item: ItemData4? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)

                // obj() without true reads the nested object directly from the stream, with no
                // buffering.
                1 -> item = StringValueAdapter3.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

    return NamedItem(
      name = name!!,
      item = item!!,
    )
  }

  
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedItem) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(decodeString(""))
    StringValueAdapter3.obj().toJson(writer, customScalarAdapters, value.item)
  }
  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NamedItem) {
    writeValue(writer, adapters, value)
  }}
