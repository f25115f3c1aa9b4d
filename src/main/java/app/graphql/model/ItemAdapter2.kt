/*
 * Reads and writes an ItemSummary as GraphQL response JSON, matching fields by their index in
 * RESPONSE_NAMES. fromJson collects five locals and then builds the summary under different
 * property names: text becomes summary, description becomes detail and extra becomes owner. toJson
 * writes the five values in the same index order and hands the nested objects to FlagAdapter and
 * WrapperAdapter3.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemAdapter2 : Adapter<ItemSummary> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemSummary {
    var name: String? = null
    var text: String? = null
    var description: String? = null
    var tags: List<GradientConfig?>? = null
    var extra: PhotoInfo? = null
    // Each pass reads one field. An index outside 0..4 ends the loop, and any field not read stays
    // null.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // This reads a nullable list of nullable objects. A JSON null gives tags = null, while a
        // two-entry array whose second entry is null gives a two-element list whose second element
        // is null.
        3 -> tags = FlagAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        4 -> extra = WrapperAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only name is required. Its !! throws NullPointerException if index 0 never appeared.
    return ItemSummary(
      name = name!!,
      summary = text,
      detail = description,
      tags = tags,
      owner = extra
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ItemSummary) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.detail)
    writer.name(StringDecoder.decode(""))
    FlagAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags as List<GradientConfig?>?)
    writer.name(StringDecoder.decode(""))
    WrapperAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
  }
  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""),
    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
}
