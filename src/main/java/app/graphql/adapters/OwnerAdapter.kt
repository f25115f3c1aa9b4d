/*
 * Converts PagedEntriesResponseData, whose single field holds an optional page object. Both
 * directions go through StringAndConditionalObjectAdapter, wrapped so that it buffers the nested
 * object and accepts null.
 */
package app.graphql.adapters

import app.graphql.model2.PagedEntriesPageData
import app.graphql.model2.PagedEntriesResponseData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object OwnerAdapter : Adapter<PagedEntriesResponseData> {
  private val RESPONSE_NAMES: List<String> = listOf(decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PagedEntriesResponseData {
    var page: PagedEntriesPageData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() maps a JSON null to a null page. obj(true) buffers the nested object so the
        // inner adapter can rewind inside it.
        0 -> page = StringAndConditionalObjectAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // page stays null both when the field is missing and when it holds null, so the response is
    // built in either case.
    return PagedEntriesResponseData(
      page
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PagedEntriesResponseData
  ) {
    writer.name(decodeString(""))
    // The field name is written before the value even when page is null.
    StringAndConditionalObjectAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.page)
  }
}
