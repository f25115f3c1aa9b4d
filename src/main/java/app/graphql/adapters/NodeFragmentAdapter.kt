/*
 * Reads and writes EntryNodeData as one JSON object holding a type name and the fields of the
 * ListWrapperAdapter imported from app.graphql.model, side by side. fromJson collects the type
 * name, rewinds, and parses the same object again for the item list. toJson writes the type name,
 * then calls that adapter's writeValue into the same object.
 */
package app.graphql.adapters

import app.graphql.model.ListWrapperAdapter
import app.graphql.model2.EntryNodeData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NodeFragmentAdapter : Adapter<EntryNodeData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryNodeData {
    var value: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing type name throws IllegalStateException, and the item list is not read.
    val tmpTypeName = value ?: error(Strings.decodeString(""))

    // The rewind restores the start of the object, so the second pass sees every field, including
    // those the first loop passed over.
    reader.rewind()
    val tmpItemList = ListWrapperAdapter.fromJson(reader, customScalarAdapters)

    return EntryNodeData(
      typeName = tmpTypeName,
      itemList = tmpItemList
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryNodeData) {
    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typeName)

    ListWrapperAdapter.writeValue(writer, customScalarAdapters, value.itemList)
  }

  private val FIELD_NAMES = listOf(Strings.decodeString(""))
}
