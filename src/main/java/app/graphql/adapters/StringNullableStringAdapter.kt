/*
 * Maps FragmentBase to a JSON object with a required title and a nullable subtitle, matching
 * incoming names by position against the two decoded entries of FIELD_NAMES.
 */
package app.graphql.adapters

import app.graphql.model2.FragmentBase
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringNullableStringAdapter : Adapter<FragmentBase> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentBase {
    var title: String? = null
    var subtitle: String? = null

    while (true) {
      // Index 0 fills title and index 1 fills subtitle; a repeated name overwrites the earlier
      // value, and any other name stops reading.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // title!! throws a NullPointerException when the response has no title, while subtitle may
    // stay null.
    return FragmentBase(
      title = title!!,
      subtitle = subtitle
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FragmentBase
   ) {
    writer.name(StringAndObjectAdapter.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    // subtitle is always written, as JSON null when absent, so the output always carries both
    // names.
    writer.name(StringAndObjectAdapter.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
  }

  private val FIELD_NAMES: List<String> = listOf(
    StringAndObjectAdapter.decodeString(""),
    StringAndObjectAdapter.decodeString("")
  )
}
