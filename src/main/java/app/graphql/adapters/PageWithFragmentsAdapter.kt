/*
 * Reads and writes a page whose fields come from a wrapper fragment and from PageFragmentB, each
 * chosen by __typename. fromJson scans for __typename alone, then rewinds before each matching
 * fragment so both see the whole object, which needs a reader that supports rewind. toJson writes
 * __typename and lets each non-null part append its fields to the current object without opening a
 * new one.
 */
package app.graphql.adapters

import app.graphql.model2.ItemWrapper
import app.graphql.model2.PageFragmentB
import app.graphql.model2.PageFragmentWithWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object PageWithFragmentsAdapter : Adapter<PageFragmentWithWrapper> {
  private val FIELD_NAMES = listOf(
      decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageFragmentWithWrapper {

    var __typename: String? = null

    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
   }

    // Without __typename neither condition can be checked, so the read stops here with
    // IllegalStateException.
    checkNotNull(__typename) { decodeString("") }

    // Each fragment reads the same object again from its start.
    reader.rewind()
    val wrapper: ItemWrapper? = if(possibleTypes(decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) {
      ItemWrapperAdapter2.fromJson(reader, customScalarAdapters)
    } else null

    reader.rewind()
    // A fragment whose possible types do not include __typename, under the current variables, is
    // skipped and stays null.
    val fragment: PageFragmentB? = (if(possibleTypes(decodeString("")).evaluate(customScalarAdapters.variables(), __typename)) {
      PageFragmentBImpl_ResponseAdapter.PageFragmentB.fromJson(reader, customScalarAdapters)
    } else null)

    return PageFragmentWithWrapper(
        __typename = __typename, wrapper, fragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageFragmentWithWrapper) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if(value.wrapper != null) {
      ItemWrapperAdapter2.toJson(writer, customScalarAdapters, value.wrapper!!)
    }
    if(value.fragment != null ) {
      PageFragmentBImpl_ResponseAdapter.PageFragmentB.toJson(writer, customScalarAdapters, value.fragment)
    }
  }
}
