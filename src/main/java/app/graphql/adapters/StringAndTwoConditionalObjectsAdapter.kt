/*
 * Converts Item2, made of a required string, an optionalPayload from SingleObjectWrapperAdapter
 * and a conditionalPayload from TypedStringRefAdapter. Each payload is filled only when its
 * possibleTypes test on the string succeeds. Each inner adapter reads from a rewound reader on the
 * same object, so its read doesn't depend on the string loop or on the other adapter. On output,
 * the two payloads add their fields to the object after the named string.
 */
package app.graphql.adapters

import app.graphql.model2.Item2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object StringAndTwoConditionalObjectsAdapter : Adapter<Item2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item2 {
    var text: String? = null

    while (true) {
      // Only the single FIELD_NAMES entry is matched; the first unmatched name ends the loop and
      // leaves the remaining fields to the rewound reads.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (text == null) {
      throw IllegalStateException(StringAndObjectAdapter.decodeString("").toString())
    }

    reader.rewind()
    val optionalPayload = if (
      possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(
         customScalarAdapters.variables(),
      text)
    ) SingleObjectWrapperAdapter.fromJson(reader, customScalarAdapters)
    else null

    reader.rewind()
    // If both type checks pass, both adapters read the same object; if neither passes, Item2 holds
    // only the string.
    val conditionalPayload = if (
      possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(
         customScalarAdapters.variables(),
      text)
    ) TypedStringRefAdapter.fromJson(reader, customScalarAdapters)
    else null

    return Item2(
      text = text,
      optionalPayload = optionalPayload,
      conditionalPayload = conditionalPayload
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Item2
   ) {
    writer.name(StringAndObjectAdapter.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.text)

    if (value.optionalPayload != null) {
      SingleObjectWrapperAdapter.toJson(writer, customScalarAdapters, value.optionalPayload)
    }

    if (value.conditionalPayload != null) {
      TypedStringRefAdapter.toJson(writer, customScalarAdapters, value.conditionalPayload)
    }

  }

  private val FIELD_NAMES: List<String> = listOf(
    StringAndObjectAdapter.decodeString("")
  )
}
