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
    var tags: List<Flag?>? = null
    var extra: OwnerRef? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> tags = FlagAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        4 -> extra = ArtworkHolder.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ItemSummary(
      name = name!!,
      text = text,
      description = description,
      tags = tags,
      extra = extra
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ItemSummary) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name(StringDecoder.decode(""))
    FlagAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)
    writer.name(StringDecoder.decode(""))
    ArtworkHolder.obj().nullable().toJson(writer, customScalarAdapters, value.extra)
  }
  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""),
    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
}
