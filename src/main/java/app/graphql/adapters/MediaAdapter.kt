/*
 * Converts SectionPageQueryData, whose one field holds an optional SectionContainer. The container
 * is parsed and written by a buffered, nullable ValueWithOptionAdapter under the single name in
 * RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.graphql.model2.SectionContainer
import app.graphql.model2.SectionPageQueryData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object MediaAdapter : Adapter<SectionPageQueryData> {
  private val RESPONSE_NAMES: List<String> = listOf(decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SectionPageQueryData {
    var container: SectionContainer? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The buffered wrapper lets ValueWithOptionAdapter re-read the nested object. A JSON null
        // yields a null container rather than an error.
        0 ->
            container = ValueWithOptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SectionPageQueryData(
      container
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SectionPageQueryData
  ) {
    // The name is always written, so a null container comes out as an explicit JSON null.
    writer.name(decodeString(""))
    ValueWithOptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.container)
  }
}
