/*
 * Reads and writes an EdgesPage: a required count, an optional list of CursorEdge items and a
 * required page object. fromJson matches field names by their index in names, hands each list
 * element to ValueAdapter and the page object to OptionsAdapter, and stops at the first index
 * outside the list. writeTo only forwards to toJson.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal object ItemBundleAdapter : Adapter<EdgesPage> {
  private val names = listOf<String>(DetailAdapter.decode(""), DetailAdapter.decode(""), DetailAdapter.decode(""))

  const val size: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EdgesPage {
    var totalCount:  Int? = null
    var edges:  List<CursorEdge>? = null
    var pageInfo:  FullCursorPage? = null
    
    while (true) {
      when (reader.selectName(names)) {
        // The indexes here must follow the order of names: 0 is the count, 1 the edges and 2 the
        // page object.
        0 -> totalCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> edges = Adapters._nullable(Adapters._list_2(Adapters._obj(ValueAdapter))).fromJson(reader, customScalarAdapters)
        2 -> pageInfo = Adapters._obj(OptionsAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! asserts make a response missing the count or the page object fail with a
    // NullPointerException, while absent edges stay null.
    return EdgesPage(
      totalCount = totalCount!!,
      edges = edges,
      pageInfo = pageInfo!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EdgesPage) {
    writer.name(DetailAdapter.decode(""))
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)

    writer.name(DetailAdapter.decode(""))
    Adapters._nullable(Adapters._list_2(Adapters._obj(ValueAdapter))).toJson(writer, customScalarAdapters, value.edges)

    writer.name(DetailAdapter.decode(""))
    Adapters._obj(OptionsAdapter).toJson(writer, customScalarAdapters, value.pageInfo)
  }

  fun writeTo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EdgesPage) = toJson(writer, customScalarAdapters, value)
}
