/*
 * Reads and writes a TitleHolder as a JSON object with a single required string, the title.
 * fromJson leaves title null until selectName returns 0 and then requires it with !!. writeValue
 * writes that one name/value pair into an object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.model2.TitleHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TitleAdapter : Adapter<TitleHolder> {
  private val FIELD_NAMES = listOf(
    decodeString(""),// 0
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TitleHolder {
    var title: String? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
                // If the name appears twice, the later value replaces the earlier one.
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

    return TitleHolder(
      title = title!!,
    )
  }

  
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TitleHolder) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TitleHolder) {
    writeValue(writer, customScalarAdapters, value)
  }}
