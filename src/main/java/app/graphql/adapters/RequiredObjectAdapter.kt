/*
 * Reads and writes a RequiredObject whose one non-null field is a buffered nested object handled
 * by ConditionalFragmentsAdapter.
 */
package app.graphql.adapters

import app.graphql.model2.RequiredObject
import app.graphql.model2.RequiredObjectItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RequiredObjectAdapter : Adapter<RequiredObject> {
  private val FIELD_NAMES: List<String> = listOf(StringDecoder.decodeString(""))

  const val FIELD_COUNT: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequiredObject {
    var requiredObjectItem: RequiredObjectItem? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object so ConditionalFragmentsAdapter can rewind and read
        // it more than once.
        0 -> requiredObjectItem =
            ConditionalFragmentsAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the field never appears, !! throws NullPointerException, so the input must contain it.
    return RequiredObject(requiredObjectItem = requiredObjectItem!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequiredObject) {
    writer.name(StringDecoder.decodeString(""))
    // Writes through the same buffered wrapper used for reading, so both directions handle the
    // field the same way.
    ConditionalFragmentsAdapter.obj(true).toJson(writer, customScalarAdapters, value.requiredObjectItem)
  }
}
