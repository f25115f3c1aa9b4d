/*
 * Reads and writes DisplayName as a JSON object with a single optional string field.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.core.StringDecoder.decode

/**
 * Apollo adapter for [DisplayName].
 */
object IdAdapter : Adapter<DisplayName> {
  private val selectNames: List<String> = listOf(
    decode("")
  )

  const val fieldCount = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisplayName {
    var displayName: String? = null
    
    // An object without the field and one with it set to null both yield a null displayName; a
    // duplicate name overwrites the earlier value.
    loop@ while (true) {
      when (reader.selectName(selectNames)) {
        0 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    
    return DisplayName(
      displayName = displayName
    )
  }

  /**
   * The name is written unconditionally, so a null displayName becomes an explicit JSON null and
   * not a missing field.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisplayName) {
    writer.name(decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
  }
}
