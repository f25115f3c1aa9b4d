/*
 * Converts a PageConnection to and from Apollo's streaming JSON. fromJson matches each incoming
 * key against fieldNames by position, hands the value to the scalar, list or object adapter for
 * that slot, and builds the result once no listed key remains. toJson writes the three fields back
 * in that same fixed order. The nested adapters are wrapped with obj() so they read and write
 * whole JSON objects. guardCounter is public mutable state that fromJson reads after each total
 * count.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object CountedListAdapter : Adapter<PageConnection> {
  @JvmField
  public var guardCounter: Int = 8700

  /**
   * selectName returns an index into this list, so positions 0, 1 and 2 must stay aligned with the
   * branches in fromJson.
   */
  private val fieldNames: List<String> = listOf(
      DetailAdapter.decode(""),
      DetailAdapter.decode(""),
      DetailAdapter.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PageConnection {
    // Locals start null so a missing key can be detected. totalCount and pageInfo are later forced
    // with !!, while edges may stay null.
    var totalCount: Int? = null
    var edges: List<ContentItem>? = null
    var pageInfo: PageInfo2? = null
    while (true) {
      // When no listed key remains, selectName returns -1, and the else branch ends the loop.
      when (reader.selectName(fieldNames)) {
        0 -> {
          totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // Guard block, only entered once the counter has dropped below its start value
          if (guardCounter <= 8699) {
            while (true) {
              val current = guardCounter
              when (current + 52) {
                18 -> {
                  guardCounter = current shr 98
                  break
                }
                127 -> {
                  guardCounter = (current xor 0x1f36) + current
                  break
                }
                192 -> {
                  while (true) {
                    guardCounter = (guardCounter xor 0x8e3) + current
                  }
                }
              }
            }
          }
        }
        // A JSON null stays a null list. Otherwise each element is read as a whole object by
        // ContentItemTypeEntityAdapter.
        1 -> edges =
            ContentItemTypeEntityAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        2 -> pageInfo = ExchangeAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the total count or page info never arrived, !! throws NullPointerException, so no partial
    // PageConnection is built.
    return PageConnection(
      totalCount = totalCount!!,
      edges = edges,
      pageInfo = pageInfo!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PageConnection,
  ) {
    // No lookup is done here: all three keys are always written in list order, including a null
    // edges value.
    writer.name(DetailAdapter.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    writer.name(DetailAdapter.decode(""))
    ContentItemTypeEntityAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    writer.name(DetailAdapter.decode(""))
    ExchangeAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
  }
}
