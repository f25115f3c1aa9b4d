/*
 * Reads and writes an ObjectList whose single field is a JSON array of NodeRef objects, each one
 * handled by NodeRefAdapter.
 */
package app.graphql.adapters

import app.graphql.model2.NodeRef
import app.graphql.model2.ObjectList
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ObjectListAdapter : Adapter<ObjectList> {
  private val FIELD_NAMES: List<String> = listOf(StringDecoder.decodeString(""))

  const val FIELD_COUNT: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectList {
    var list: List<NodeRef>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers each element object so NodeRefAdapter can rewind within it, and list()
        // applies that to every array entry.
        0 -> list = NodeRefAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The list field is required: if the loop ends without reading it, !! throws
    // NullPointerException.
    return ObjectList(list = list!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectList) {
    writer.name(StringDecoder.decodeString(""))
    NodeRefAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
  }
}
