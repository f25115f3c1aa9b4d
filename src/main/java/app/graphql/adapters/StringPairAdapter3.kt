/*
 * Handles a SecondFragment made of two required strings. Both are read in a single pass over two
 * response names and written back in the fixed order first, then second.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model2.SecondFragment

object StringPairAdapter3 : Adapter<SecondFragment> {
  const val fieldCount = 8

  private val RESPONSE_NAMES =
    listOf(StringAndObjectAdapter.decodeString(""), StringAndObjectAdapter.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SecondFragment {
    var f: String? = null
    var m: String? = null

    while (true) {
      // selectName gives 0 or 1 for the listed names, and the names may arrive in either order
      // because each match just fills its own variable.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> f = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> m = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Either !! throws NullPointerException if its name was not seen, so both fields must be
    // present in the JSON.
    return SecondFragment(
      first = f!!,
      second = m!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: SecondFragment,
  ) {
    writer.name(StringAndObjectAdapter.decodeString(""))
    StringAdapter.toJson(writer, adapters, value.first)

    writer.name(StringAndObjectAdapter.decodeString(""))
    StringAdapter.toJson(writer, adapters, value.second)
  }
}
