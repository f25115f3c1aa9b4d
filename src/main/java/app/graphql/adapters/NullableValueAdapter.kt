/*
 * Maps a ParentLink to and from a JSON object with one optional string field.
 * NullableStringAdapter turns a JSON null into a null link and writes null back. A missing field
 * also leaves link null, so fromJson never fails for lack of this field.
 */
package app.graphql.adapters

import app.graphql.model2.ParentLink
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NullableValueAdapter : Adapter<ParentLink> {
  private val RESPONSE_NAMES: List<String> = listOf(
      ""
  )

  public val ADAPTER_VERSION: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ParentLink {
    var _link: String? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return ParentLink(
      link = _link
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ParentLink
  ) {
    // The name is written even when link is null, so the output always carries the field, as JSON
    // null if needed.
    writer.name("")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ParentLink
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
