/*
 * Reads StringAndOptionalObjectsData as a required string followed by two optional objects. Each
 * object is parsed from the same JSON object only when its own possibleTypes condition holds for
 * that string. The reader is rewound before each optional read, so DataWrapperAdapter and
 * TypedRefAdapter both start at the object's first field. toJson writes the string and then lets
 * each object that is present add its fields to the shared output object.
 */
package app.graphql.adapters

import app.graphql.model2.StringAndOptionalObjectsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object StringAndOptionalObjectsAdapter : Adapter<StringAndOptionalObjectsData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StringAndOptionalObjectsData {
    var text: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both type checks need the string, so parsing stops here with an IllegalStateException if it
    // is missing.
    if (text == null) {
      throw IllegalStateException(StringAndObjectAdapter.decodeString("").toString())
    }

    reader.rewind()
    val conditionalObject = if (
      possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(
         customScalarAdapters.variables(),
      text)
    ) DataWrapperAdapter.fromJson(reader, customScalarAdapters)
    else null

    // Without this second rewind, TypedRefAdapter would continue from wherever DataWrapperAdapter
    // stopped reading.
    reader.rewind()
    val optionalObject = if (
      possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(
         customScalarAdapters.variables(),
      text)
    ) TypedRefAdapter.fromJson(reader, customScalarAdapters)
    else null

    return StringAndOptionalObjectsData(
      text = text,
      conditionalObject = conditionalObject,
      optionalObject = optionalObject
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StringAndOptionalObjectsData
   ) {
    writer.name(StringAndObjectAdapter.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.text)

    if (value.conditionalObject != null) {
      DataWrapperAdapter.toJson(writer, customScalarAdapters, value.conditionalObject)
    }

    // Absent objects are skipped rather than written as null, which matches fromJson, where a
    // failed type check yields null.
    if (value.optionalObject != null) {
      TypedRefAdapter.toJson(writer, customScalarAdapters, value.optionalObject)
    }

  }

  private val FIELD_NAMES: List<String> = listOf(
    StringAndObjectAdapter.decodeString("")
  )
}
