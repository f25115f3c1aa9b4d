/*
 * Converts NullableList, which holds one optional list of Range objects, to and from JSON through
 * RangeAdapter. With the chain obj().list().nullable(), the whole list may be JSON null, but each
 * element must be a non-null object.
 */
package app.graphql.adapters

import app.graphql.model2.NullableList
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object NullableListAdapter : Adapter<NullableList> {
  private val RESPONSE_NAMES = listOf(Strings.decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: NullableList,
  ): Unit {
    writer.name(Strings.decodeString(""))
    RangeAdapter.obj().list().nullable().toJson(writer, adapters, value.items)
  }

  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NullableList {
    var items: List<Range>? = null
    loop@while (true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> items = RangeAdapter.obj().list().nullable().fromJson(reader, adapters)
        else -> break@loop
      }
    }
    // There is no !! here, so an absent key and an explicit null both give items = null.
    return NullableList(
          items = items
        )
  }
}
