/*
 * Reads and writes a ConditionalFragmentHolder. The label string is read first. The reader is then
 * rewound, and the same object is parsed again by CountsAdapter only when the possibleTypes check
 * passes for that label. Writing mirrors this: the label goes out under its response name, then
 * CountsAdapter adds its output when a fragment is present.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model.CountsAdapter
import app.graphql.model2.ConditionalFragmentHolder

object ConditionalFragmentAdapter4 : Adapter<ConditionalFragmentHolder> {
  const val fieldCount = 8

  private val RESPONSE_NAMES =
    listOf(StringAndObjectAdapter.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConditionalFragmentHolder {
    var label: String? = null

    while (true) {
      // Only one name is listed, so index 0 takes the label and any other result ends the scan.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing label throws IllegalStateException here, before the rewind, so CountsAdapter never
    // runs without a label.
    checkNotNull(label) { StringAndObjectAdapter.decodeString("").toString() }

    // rewind for inline fragment parsing
    reader.rewind()
    val fragment = if (possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), label)) {
      CountsAdapter.fromJson(reader, customScalarAdapters)
    } else null

    return ConditionalFragmentHolder(
      label = label,
      fragment = fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: ConditionalFragmentHolder,
  ) {
    writer.name(StringAndObjectAdapter.decodeString(""))
    StringAdapter.toJson(writer, adapters, value.label)

    // A null fragment writes nothing after the label, and no name is written before the fragment's
    // own output.
    value.fragment?.let { CountsAdapter.writeValue(writer, adapters, it) }
  }
}
