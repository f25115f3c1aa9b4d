/*
 * Reads and writes FragmentB, whose single required field is a nested object handed to
 * StringObjectPairAdapter through obj().
 */
package app.graphql.adapters

import app.graphql.model2.FragmentB
import app.graphql.model2.ObjectFieldData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SingleObjectFieldAdapter : Adapter<FragmentB> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentB {
    var objectField: ObjectFieldData? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> objectField = StringObjectPairAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! makes a response that lacks the field fail with a NullPointerException instead of
    // building FragmentB without its object.
    return FragmentB(
      objectField = objectField!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FragmentB
   ) {
    writer.name(StringAndObjectAdapter.decodeString(""))
    // obj() with no buffering argument streams the nested object directly to
    // StringObjectPairAdapter.
    StringObjectPairAdapter.obj().toJson(writer, customScalarAdapters,
        value.objectField)
  }

  private val FIELD_NAMES: List<String> = listOf(
    StringAndObjectAdapter.decodeString("")
  )
}
