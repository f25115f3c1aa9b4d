/*
 * Converts one GraphQL object between JSON and DefaultGamesSdkPageFragment, where a nested
 * fragment is present only for some concrete types. fromJson first scans the object's keys for the
 * typename. It then rewinds and, if the typename meets the type condition, lets ItemRefAdapter
 * parse the same object into page. toJson writes the typename key and then the fragment's fields
 * into that same object.
 */
package app.graphql.adapters

import app.graphql.model2.ConditionalField
import app.graphql.model2.DefaultGamesSdkPageFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFieldAdapter : Adapter<DefaultGamesSdkPageFragment> {
  /**
   * This is the only key the scanning loop matches, so selectName yields 0 for it.
   */
  private val RESPONSE_NAMES = listOf(Strings.decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: DefaultGamesSdkPageFragment,
  ): Unit {
    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, adapters, value.typename)
    // A null page adds no keys, so the output then holds only the typename.
    value.page?.let { ItemRefAdapter.writeValue(writer, adapters, it) }
  }

  public override fun fromJson(reader: JsonReader,
      adapters: CustomScalarAdapters): DefaultGamesSdkPageFragment {
    var __typename: String? = null
    var page: ConditionalField? = null
    loop@while (true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, adapters)
        else -> break@loop
      }
    }
    // A missing typename throws IllegalStateException here, because the type condition below needs
    // it.
    check(__typename != null) {
      Strings.decodeString("")
    }
    // Go back to the start of the object so the conditional fragment can be read from it.
    reader.rewind()
    // evaluate is true only when the typename is one of the listed possible types; otherwise page
    // keeps its initial null.
    page = if (possibleTypes(Strings.decodeString("")).evaluate(adapters.variables(), `__typename`)) {
      ItemRefAdapter.fromJson(reader, adapters)
    } else {
      page
    }
    return DefaultGamesSdkPageFragment(
          typename = __typename!!,
          page = page
        )
  }
}
