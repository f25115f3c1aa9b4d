/*
 * Builds PagedEntriesPageData from a required string, read first, and an optional object that
 * NamedRefAdapter reads only when that string passes a possibleTypes check. After the string is
 * read, the reader is rewound so NamedRefAdapter sees the whole object again. toJson mirrors this:
 * it writes the string under its name and then lets NamedRefAdapter add its own fields to the same
 * object.
 */
package app.graphql.adapters

import app.graphql.model2.PagedEntriesPageData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object StringAndConditionalObjectAdapter : Adapter<PagedEntriesPageData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagedEntriesPageData {
    var text: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing string stops parsing with an IllegalStateException whose message comes from
    // decodeString.
    if (text == null) {
      throw IllegalStateException(StringAndObjectAdapter.decodeString("").toString())
    }

    reader.rewind()
    // The string is passed to evaluate as the type name, together with the operation variables; a
    // false result leaves conditionalObject null and reads nothing more.
    val conditionalObject = if (
      possibleTypes(StringAndObjectAdapter.decodeString("")).evaluate(
         customScalarAdapters.variables(),
      text)
    ) NamedRefAdapter.fromJson(reader, customScalarAdapters)
    else null

    return PagedEntriesPageData(
      text = text,
      conditionalObject = conditionalObject
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PagedEntriesPageData
   ) {
    writer.name(StringAndObjectAdapter.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.text)

    // A null conditionalObject writes nothing, so the output holds only the string field.
    if (value.conditionalObject != null) {
      NamedRefAdapter.toJson(writer, customScalarAdapters, value.conditionalObject)
    }

  }

  private val FIELD_NAMES: List<String> = listOf(
    StringAndObjectAdapter.decodeString("")
  )
}
