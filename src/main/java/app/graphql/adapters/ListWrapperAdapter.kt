/*
 * Converts ListData to and from a JSON object whose one field is a nullable array of ContentFirst
 * objects. Both directions build the same adapter chain, so the array may be JSON null, and each
 * element is read or written as its own object.
 */
package app.graphql.adapters

import app.graphql.model2.ContentFirst
import app.graphql.model2.ListData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ListWrapperAdapter : Adapter<ListData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListData {
    var value: List<ContentFirst>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) wraps each element in its own JSON object and buffers it, so the element
        // adapter can rewind within it. nullable() turns a JSON null array into null items.
        0 -> value = ContentFirstAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ListData(
      items = value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListData) {
    writer.name(Strings.decodeString(""))
    // A null items list is written as an explicit JSON null, not omitted.
    ContentFirstAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
  }

  private val FIELD_NAMES = listOf(Strings.decodeString(""))
}
