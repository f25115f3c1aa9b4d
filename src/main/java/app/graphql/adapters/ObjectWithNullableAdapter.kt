/*
 * Converts a ConditionalFragment with a required title string and an optional entry object.
 * Reading matches the two response names in one pass. Writing emits both names in that same order
 * and includes the entry even when it is null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model2.ConditionalFragment
import app.graphql.model2.EntryNodeData

object ObjectWithNullableAdapter : Adapter<ConditionalFragment> {
  const val fieldCount = 8

  private val RESPONSE_NAMES =
    listOf(StringAndObjectAdapter.decodeString(""), StringAndObjectAdapter.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConditionalFragment {
    var title: String? = null
    var entry: EntryNodeData? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) wraps NodeFragmentAdapter for the nested object value, and nullable() turns a
        // JSON null into a null entry.
        1 -> entry =
            NodeFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // title!! throws NullPointerException when the title name never appeared, while a missing
    // entry just stays null.
    return ConditionalFragment(
      title = title!!,
      entry = entry
    )
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: ConditionalFragment,
  ) {
    writer.name(StringAndObjectAdapter.decodeString(""))
    StringAdapter.toJson(writer, adapters, value.title)

    writer.name(StringAndObjectAdapter.decodeString(""))
    // The same obj(true).nullable() chain is used as when reading, so a null entry is written as
    // JSON null.
    NodeFragmentAdapter.obj(true).nullable().toJson(writer, adapters, value.entry)
  }
}
