/*
 * Handles PagedNodeData, which is a typename plus a ListWrapperAdapter fragment that shares its
 * JSON object. Reading scans for the typename, rewinds, and hands the full object to
 * ListWrapperAdapter. That requires a reader that can go back, such as the map-backed one that a
 * buffered obj(true) wrapper supplies.
 */
package app.graphql.adapters

import app.graphql.model.ListWrapperAdapter
import app.graphql.model2.PagedNodeData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitledNodeAdapter : Adapter<PagedNodeData> {
  private val RESPONSE_NAMES = listOf(Strings.decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: PagedNodeData,
  ): Unit {
    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, adapters, value.__typename)
    // The fragment's keys follow the typename inside the object opened by the enclosing adapter;
    // no braces are written here.
    ListWrapperAdapter.writeValue(writer, adapters, value.page)
  }

  public override fun fromJson(reader: JsonReader,
      adapters: CustomScalarAdapters): PagedNodeData {
    var __typename: String? = null
    loop@while (true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, adapters)
        else -> break@loop
      }
    }
    // A missing typename throws IllegalStateException, so a PagedNodeData is never built without
    // one.
    check(__typename != null) {
      Strings.decodeString("")
    }
    // Go back to the start of the object so the fragment adapter reads it too.
    reader.rewind()
    // page is read without testing any type condition, from the object's first key onward.
    val page = ListWrapperAdapter.fromJson(reader, adapters)
    return PagedNodeData(
          __typename = __typename!!,
          page = page
        )
  }
}
