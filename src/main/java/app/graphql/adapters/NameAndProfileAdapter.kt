/*
 * Maps an ItemDetails to and from a JSON object that holds a required string and an optional
 * nested object. The nested object goes through WrapperAdapter3 wrapped with obj(true), which
 * buffers it so that adapter may rewind. It is also wrapped with nullable(), which maps JSON null
 * to null in both directions.
 */
package app.graphql.adapters

import app.graphql.model2.ItemDetails
import app.graphql.model2.PagedBeforeNodeData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object NameAndProfileAdapter : Adapter<ItemDetails> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "",
      ""
  )

  public val ADAPTER_VERSION: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ItemDetails {
    var _name: String? = null
    var _beforeNode: PagedBeforeNodeData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _beforeNode =
            WrapperAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing name throws NullPointerException, while a missing or null nested object only
    // leaves beforeNode null.
    return ItemDetails(
      name = _name!!,
      beforeNode = _beforeNode
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ItemDetails
  ) {
    // writeValue writes the names without opening an object, so the caller's obj() wrapper must do
    // that.
    writer.name("")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("")
    WrapperAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.beforeNode)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ItemDetails
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
