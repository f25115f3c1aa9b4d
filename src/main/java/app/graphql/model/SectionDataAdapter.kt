/*
 * Converts ListingData to and from JSON as a title, an optional owner parsed by
 * ImpressionTokenAdapter and an optional list of items parsed by NamedNodeAdapter. fromJson
 * gathers the three fields in a select loop and builds the object once the loop ends. toJson
 * writes them in the same order through writeValue.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SectionDataAdapter : Adapter<ListingData> {
  private val FIELD_NAMES: List<String> = listOf(
      DetailAdapter.decode(""),
      DetailAdapter.decode(""),
      DetailAdapter.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListingData {
    var title: String? = null
    var owner: ButtonData? = null
    var items: List<PinotButtonItem?>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> owner = ImpressionTokenAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // obj(true) has Apollo buffer each item object before NamedNodeAdapter reads it, while the
        // owner at index 1 is streamed. Both the list itself and each of its elements may be null.
        2 -> items = NamedNodeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ListingData(title = title, owner = owner, items = items)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListingData
  ) {
    // Write order matches the read indices, and the same adapter chains are used, so a written
    // value reads back into the same shape.
    writer.name(DetailAdapter.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name(DetailAdapter.decode(""))
    ImpressionTokenAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.owner)
    writer.name(DetailAdapter.decode(""))
    NamedNodeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListingData
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  const val VERSION: Int = 8
}
