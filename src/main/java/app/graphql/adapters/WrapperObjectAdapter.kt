/*
 * Maps an object whose single field is a nullable item to a FragmentA. The item is handed to
 * ItemAdapter, wrapped in obj(true) and nullable in both directions. toJson forwards to
 * writeValue, which writes into an object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.model2.FragmentA
import app.graphql.model.ItemAdapter
import app.graphql.model.ItemData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WrapperObjectAdapter : Adapter<FragmentA> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentA {
    var item: ItemData2? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        // The item object is buffered before ItemAdapter reads it, and a JSON null gives a null
        // item.
        0 -> item = ItemAdapter.obj(true)  .nullable()  .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent item field also produces a FragmentA with a null item, not an error.
    return FragmentA(item)
  }

   fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FragmentA) {
    writer.name(decodeString(""))
    // A null item is written as an explicit JSON null under the field name.
    ItemAdapter.obj(true)  .nullable().toJson(writer, customScalarAdapters, value.item)
  }

   override fun toJson(
    writer: JsonWriter,
    `customScalarAdapters`: CustomScalarAdapters,
    `value`: FragmentA,
  ): Unit {
    writeValue(writer, `customScalarAdapters`, value)
  }

  private val SELECTION_NAMES : List<String> = listOf(
    decodeString("")
  )

  const val SIZE: Int = 8
}
