/*
 * Maps a PageQueryData to and from a JSON object whose single field holds an optional page object.
 * ConditionalFieldAdapter handles that object through obj(true), which buffers it before reading
 * so the inner adapter may rewind. The nullable() wrapper means a JSON null gives page = null, and
 * a missing field leaves page null as well.
 */
package app.graphql.adapters

import app.graphql.model2.DefaultGamesSdkPageFragment
import app.graphql.model2.PageQueryData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object OptionalWrapperAdapter2 : Adapter<PageQueryData> {
  private val RESPONSE_NAMES: List<String> = listOf(
      ""
  )

  public val ADAPTER_VERSION: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PageQueryData {
    var _page: DefaultGamesSdkPageFragment? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _page =
            ConditionalFieldAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PageQueryData(
      page = _page
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PageQueryData
  ) {
    // The name is written even for a null page, which produces an explicit JSON null rather than
    // dropping the field.
    writer.name("")
    ConditionalFieldAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.page)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PageQueryData
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
