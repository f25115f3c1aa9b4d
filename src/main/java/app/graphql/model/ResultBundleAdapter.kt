/*
 * Reads and writes an EdgeConnection, made of a required integer count, an optional list of
 * TypedSectionEdge items and a required PageInfo. List elements go through ModelAdapter and the
 * page object through FlagsAdapter, each field found by its index in names. toJson emits the three
 * fields in that same order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal object ResultBundleAdapter : Adapter<EdgeConnection> {
  private val names = listOf<String>(DetailAdapter.decode(""), DetailAdapter.decode(""), DetailAdapter.decode(""))

  const val size: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EdgeConnection {
    var totalCount:  Int? = null
    var edges:  List<TypedSectionEdge>? = null
    var pageInfo:  PageInfo? = null
    
    while (true) {
      when (reader.selectName(names)) {
        0 -> totalCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null here leaves edges null. The cast narrows the adapter's result to
        // List<TypedSectionEdge>?.
        1 -> edges = Adapters._nullable(Adapters._list_2(Adapters._obj(ModelAdapter, true))).fromJson(reader, customScalarAdapters) as List<TypedSectionEdge>?
        2 -> pageInfo = Adapters._obj(FlagsAdapter).fromJson(reader, customScalarAdapters) as PageInfo
        else -> break
      }
    }
    // totalCount and pageInfo are asserted non-null, so leaving out either field ends in a
    // NullPointerException rather than a partly filled object.
    return EdgeConnection(
      totalCount = totalCount!!,
      edges = edges,
      pageInfo = pageInfo!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EdgeConnection) {
    writer.name(DetailAdapter.decode(""))
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)

    writer.name(DetailAdapter.decode(""))
    Adapters._nullable(Adapters._list_2(Adapters._obj(ModelAdapter, true))).toJson(writer, customScalarAdapters, value.edges)

    writer.name(DetailAdapter.decode(""))
    Adapters._obj(FlagsAdapter).toJson(writer, customScalarAdapters, value.pageInfo)
  }
}
