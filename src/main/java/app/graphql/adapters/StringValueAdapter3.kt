/*
 * Reads and writes an ItemData4 that carries a single required string.
 */
package app.graphql.adapters

import app.graphql.model2.ItemData4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter3 : Adapter<ItemData4> {
  private val responseNames = listOf(Strings.s145)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemData4 {
    var text: String? = null
    while (true) {
      val __name = reader.selectName(responseNames)
      when (__name) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Absent text stays null and !! throws NullPointerException, so an ItemData4 is never built
    // without it.
    return ItemData4(
      text = text!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemData4) {
    writer.name(Strings.s146)
    // Writing always emits this one field, under a name taken from its own constant.
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
