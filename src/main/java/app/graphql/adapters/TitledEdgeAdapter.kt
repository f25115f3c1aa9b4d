/*
 * Handles FragmentRef, which is a typename plus a fragment whose fields sit in the same JSON
 * object. toJson writes the typename key and then lets ListWrapperAdapter add the fragment's keys.
 * fromJson reads the typename in a first pass, rewinds, and lets ListWrapperAdapter parse the
 * whole object again, so the reader must support rewinding.
 */
package app.graphql.adapters

import app.graphql.model.ListWrapperAdapter
import app.graphql.model2.FragmentRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitledEdgeAdapter : Adapter<FragmentRef> {
  private val RESPONSE_NAMES = listOf(Strings.decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: FragmentRef,
  ): Unit {
    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, adapters, value.__typename)
    ListWrapperAdapter.writeValue(writer, adapters, value.page)
  }

  public override fun fromJson(reader: JsonReader,
      adapters: CustomScalarAdapters): FragmentRef {
    var __typename: String? = null
    loop@while (true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, adapters)
        else -> break@loop
      }
    }
    // A missing typename throws IllegalStateException before the fragment is read.
    check(__typename != null) {
      Strings.decodeString("")
    }
    // Go back to the start of the object so the fragment adapter reads it too.
    reader.rewind()
    // No type condition is tested, so page is parsed for every typename.
    val page = ListWrapperAdapter.fromJson(reader, adapters)
    return FragmentRef(
          __typename = __typename!!,
          page = page
        )
  }
}
