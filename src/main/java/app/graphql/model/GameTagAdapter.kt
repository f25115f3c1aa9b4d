/*
 * Maps DisplayInfo to and from a JSON object with three optional fields: an int id, a display name
 * string and a displayable boolean. Each field goes through the nullable scalar adapter for its
 * type.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object GameTagAdapter : Adapter<DisplayInfo> {
  private val fieldNames: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))

  /**
   * Fields may arrive in any order. Any field that is never seen stays null, so an object with
   * none of them yields a DisplayInfo of three nulls instead of failing.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisplayInfo {
    var nullableIntAdapter: Int? = null
    var nullableStringAdapter: String? = null
    var nullableBooleanAdapter: Boolean? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // Despite their names, these locals hold the id, the display name and the displayable
        // value, in that order.
        0 -> nullableIntAdapter = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> nullableStringAdapter = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> nullableBooleanAdapter = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return DisplayInfo(nullableIntAdapter, nullableStringAdapter, nullableBooleanAdapter)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DisplayInfo,
  ) {
    // All three names are written every time. An absent value is written as an explicit JSON null
    // through the nullable adapters.
    writer.name(StringDecoder.decode(""))
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name(StringDecoder.decode(""))
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name(StringDecoder.decode(""))
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.displayable)
  }
}
