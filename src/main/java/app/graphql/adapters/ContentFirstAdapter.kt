/*
 * Reads and writes a ContentFirst, whose only field is its type name. fromJson matches names
 * against FIELD_NAMES and ends at the first result that is not a listed index. toJson writes the
 * single name and value into an object the caller has opened.
 */
package app.graphql.adapters

import app.graphql.model2.ContentFirst
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ContentFirstAdapter : Adapter<ContentFirst> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentFirst {
    var __typename: String? = null

    while (true) {
      // Index 0 is the only listed name; any other result leaves the loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without the type name makes checkNotNull throw IllegalStateException.
    return ContentFirst(
      __typename = checkNotNull(__typename) { Strings.decodeString("") }
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentFirst) {
    // This name must equal FIELD_NAMES[0] for written JSON to read back.
    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }

  private val FIELD_NAMES = listOf(Strings.decodeString(""))
}
