/*
 * Parses a MultiFragmentHolder in three passes over one JSON object. The first pass reads the id
 * field. A MeasureAdapter pass and a ColorValueAdapter pass follow, each begun by a rewind and
 * each guarded by its own possibleTypes check against the id. Either, both or neither of measure
 * and color can end up set. Serializing writes the id under its name, then each present part
 * through its adapter's toJson.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model2.MultiFragmentHolder

object MultiFragmentAdapter2 : Adapter<MultiFragmentHolder> {
  const val fieldCount = 8

  private val RESPONSE_NAMES =
    listOf(StringAndObjectAdapter.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MultiFragmentHolder {
    var id: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    checkNotNull(id) { StringAndObjectAdapter.decodeString("").toString() }

    // rewind for inline fragment parsing
    reader.rewind()
    // Each fragment check stands alone, and a false result leaves the field null without reading
    // anything after the rewind.
    val measure = if (possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), id)) {
      MeasureAdapter.fromJson(reader, customScalarAdapters)
    } else null

    // rewind for inline fragment parsing
    reader.rewind()
    val color = if (possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), id)) {
      ColorValueAdapter.fromJson(reader, customScalarAdapters)
    } else null

    return MultiFragmentHolder(
      id = id,
      measure = measure,
      color = color
    )
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: MultiFragmentHolder,
  ) {
    writer.name(StringAndObjectAdapter.decodeString(""))
    StringAdapter.toJson(writer, adapters, value.id)

    // No name precedes these calls, so a null part adds nothing to the output.
    value.measure?.let { MeasureAdapter.toJson(writer, adapters, it) }

    value.color?.let { ColorValueAdapter.toJson(writer, adapters, it) }
  }
}
