/*
 * Maps a ConfigSection to and from a JSON object with four fields matched by their position in
 * RESPONSE_NAMES. fromJson fills each local as selectName returns its index, in whatever order the
 * fields arrive. The loop stops at the first result that is not 0 to 3. The three object fields go
 * through obj().nullable(), so a JSON null gives null. writeValue always writes all four names and
 * uses null for absent objects.
 */
package app.graphql.adapters

import app.graphql.model2.ConfigItem
import app.graphql.model2.ConfigSection
import app.graphql.model2.NameAndCount
import app.graphql.model2.PageInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object MultiSectionAdapter : Adapter<ConfigSection> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "",
      "",
      "",
      ""
  )

  public val ADAPTER_VERSION: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConfigSection {
    var _id: String? = null
    var _nameAndCount: NameAndCount? = null
    var _list: ConfigItem? = null
    var _pageInfo: PageInfo? = null
    // If a name appears twice, the later value replaces the earlier one.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _nameAndCount = NameAndCountAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        2 -> _list = ConfigItemAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        3 -> _pageInfo = PageInfoAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing id throws NullPointerException from the !! here. The other three fields may be
    // null; for example, an object with only the id yields a section with three null parts.
    return ConfigSection(
      id = _id!!,
      nameAndCount = _nameAndCount,
      configItem = _list,
      pageInfo = _pageInfo
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ConfigSection
  ) {
    // Fields are written in RESPONSE_NAMES order with no beginObject, so the caller must open the
    // object.
    writer.name("")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("")
    NameAndCountAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.nameAndCount)
    writer.name("")
    ConfigItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.configItem)
    writer.name("")
    PageInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ConfigSection
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
