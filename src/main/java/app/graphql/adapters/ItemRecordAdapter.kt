/*
 * Maps a Country to and from the fields of a JSON object: one optional string, one required string
 * and an optional nested ItemRecordDetail read through NullableNameAdapter. fromJson collects the
 * three values in whatever order their names arrive and checks the required one only afterwards.
 * writeValue always writes all three names in list order, including a JSON null for each absent
 * optional value.
 */
package app.graphql.adapters

import app.graphql.model2.Country
import app.graphql.model2.ItemRecordDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ItemRecordAdapter : Adapter<Country> {
  private val FIELD_NAMES = listOf(
    decodeString(""),// 0
    decodeString(""),// 1
    decodeString(""),// 2
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Country {
    var altName: String? = null
    var name: String? = null
    var record: ItemRecordDetail? = null
    // The loop stops on the first selectName result that is not 0, 1 or 2. If a name occurs twice,
    // the later value overwrites the earlier one.
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
                0 -> altName = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)

                2 -> record = NullableNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

    return Country(
      altName = altName,
      name = name!!,
      record = record,
    )
  }

  
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Country) {
    writer.name(decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.altName)
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(decodeString(""))
    NullableNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.record)
  }
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Country) {
    writeValue(writer, customScalarAdapters, value)
  }}
