/*
 * Maps an OptionalItems holding one optional SearchResult, handing the nested object to
 * SearchItemAdapter.
 */
package app.graphql.adapters

import app.graphql.model2.OptionalItems
import app.graphql.model2.SearchResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalItemsAdapter : Adapter<OptionalItems> {
  private val responseNames = listOf(Strings.s101)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalItems {
    var result: SearchResult? = null
    while (true) {
      val __name = reader.selectName(responseNames)
      when (__name) {
        // obj() makes SearchItemAdapter read a nested object; nullable() lets a JSON null produce
        // a null result without reaching that adapter.
        0 -> result = SearchItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No field is required, so an absent or null entry yields OptionalItems with a null result.
    return OptionalItems(
      result,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalItems) {
    writer.name(Strings.s102)
    // A null result is emitted explicitly as JSON null, so the written object always contains this
    // field.
    SearchItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.result)
  }
}
