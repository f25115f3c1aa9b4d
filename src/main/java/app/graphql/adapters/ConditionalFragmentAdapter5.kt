/*
 * Decodes and encodes a RefValue. On read it pulls only the type name first, then rewinds, and,
 * when that name passes a possible-types check, lets ListWrapperAdapter read the whole object
 * again as the item. On write it emits the type name and then, only for a non-null item, the
 * item's fields into the same object.
 */
package app.graphql.adapters

import app.graphql.model.ItemListData
import app.graphql.model.ListWrapperAdapter
import app.graphql.model2.RefValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFragmentAdapter5 : Adapter<RefValue> {
  private val responseNames = listOf(Strings.s53)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefValue {
    var __typename: String? = null
    var item: ItemListData? = null
    while (true) {
      val __name = reader.selectName(responseNames)
      when (__name) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name throws IllegalStateException, because the branch test below depends on
    // it.
    check(__typename != null) {
      Strings.s54.toString()
    }
    // Rewinding returns to the start of the object, so the fragment adapter sees every field,
    // including those passed over above.
    reader.rewind()

    if (possibleTypes(Strings.s55).evaluate(customScalarAdapters.variables(), __typename)) {
      item = ListWrapperAdapter.fromJson(reader, customScalarAdapters)
    }

    return RefValue(
      __typename,
      item,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefValue) {
    writer.name(Strings.s56)
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    val item = value.item
    // A null item writes nothing further, so the object then holds the type name alone.
    if (item!=null) {
      ListWrapperAdapter.writeValue(writer, customScalarAdapters, item)
    }
  }
}
