/*
 * Converts CountStats to and from JSON: one integer count plus four OptionalFields objects, all
 * required. fromJson collects each field by its position in responseNames, in whatever order the
 * names arrive, and builds the result only after the loop ends. toJson writes the five values in a
 * fixed order, under names taken from its own set of constants.
 */
package app.graphql.adapters

import app.adapters.OptionalFields
import app.adapters.OptionalFieldsAdapter2
import app.graphql.model2.CountStats
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CountStatsAdapter : Adapter<CountStats> {
  /**
   * Each name's position here is the index selectName returns: index 0 fills count, and indices 1
   * to 4 fill first to fourth, so reordering this list would misroute values.
   */
  private val responseNames = listOf(Strings.s164, Strings.s165, Strings.s166, Strings.s167, Strings.s168)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountStats {
    var count: Int? = null
    var first: OptionalFields? = null
    var second: OptionalFields? = null
    var third: OptionalFields? = null
    var fourth: OptionalFields? = null
    while (true) {
      val __name = reader.selectName(responseNames)
      when (__name) {
        0 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
        // obj() wraps OptionalFieldsAdapter2 so it reads a nested JSON object instead of fields of
        // the current one; the same wrapping is used on write.
        1 -> first = OptionalFieldsAdapter2.obj().fromJson(reader, customScalarAdapters)
        2 -> second = OptionalFieldsAdapter2.obj().fromJson(reader, customScalarAdapters)
        3 -> third = OptionalFieldsAdapter2.obj().fromJson(reader, customScalarAdapters)
        4 -> fourth = OptionalFieldsAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Every field is required: if any of the five names never appeared, its !! throws
    // NullPointerException and no CountStats is built. A repeated name simply overwrites the
    // earlier value.
    return CountStats(
      count = count!!,
      first = first!!,
      second = second!!,
      third = third!!,
      fourth = fourth!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountStats) {
    writer.name(Strings.s169)
    IntAdapter.toJson(writer, customScalarAdapters, value.count)

    writer.name(Strings.s170)
    OptionalFieldsAdapter2.obj().toJson(writer, customScalarAdapters, value.first)

    writer.name(Strings.s171)
    OptionalFieldsAdapter2.obj().toJson(writer, customScalarAdapters, value.second)

    writer.name(Strings.s172)
    OptionalFieldsAdapter2.obj().toJson(writer, customScalarAdapters, value.third)

    writer.name(Strings.s173)
    OptionalFieldsAdapter2.obj().toJson(writer, customScalarAdapters, value.fourth)
  }
}
