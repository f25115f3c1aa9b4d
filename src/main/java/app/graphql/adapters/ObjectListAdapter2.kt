/*
 * Converts ObjectList2, whose one field is an optional list of optional FlagHolder objects,
 * through FlagHolderAdapter.
 */
package app.graphql.adapters

import app.graphql.model2.FlagHolder
import app.graphql.model2.ObjectList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ObjectListAdapter2 : Adapter<ObjectList2> {
  private val RESPONSE_NAMES = listOf(Strings.decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: ObjectList2,
  ): Unit {
    writer.name(Strings.decodeString(""))
    // The wrappers apply from the inside out: obj() adds the object braces, the first nullable()
    // allows null elements, list() handles the array, and the outer nullable() lets the list
    // itself be null.
    FlagHolderAdapter.obj().nullable().list().nullable().toJson(writer, adapters, value.items)
  }

  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ObjectList2 {
    var items: List<FlagHolder?>? = null
    loop@while (true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> items = FlagHolderAdapter.obj().nullable().list().nullable().fromJson(reader, adapters)
        else -> break@loop
      }
    }
    // No field is required, so a missing key also yields items = null.
    return ObjectList2(
          items = items
        )
  }
}
