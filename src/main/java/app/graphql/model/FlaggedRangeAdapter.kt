/*
 * Maps a HandleSpec to and from JSON with four fields: two optional integers, an optional string
 * and a required boolean. fromJson reads the keys in any order through selectName, and if a key
 * repeats, the last value wins. toJson writes all four in list order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object FlaggedRangeAdapter : Adapter<HandleSpec> {
  /**
   * Positions 0 to 3 feed minLength, maxLength, pattern and required, in that order. The branches
   * and toJson depend on this order.
   */
  private val fieldNames: List<String> = listOf(
      DetailAdapter.decode(""),
      DetailAdapter.decode(""),
      DetailAdapter.decode(""),
      DetailAdapter.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HandleSpec {
    // Only required is forced non-null at the end. Missing or null length and pattern values
    // simply stay null.
    var minLength: Int? = null
    var maxLength: Int? = null
    var pattern: String? = null
    var required: Boolean? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> pattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> required = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the required flag never arrived, required!! throws NullPointerException.
    return HandleSpec(
      handleMinLength = minLength,
      handleMaxLength = maxLength,
      handlePattern = pattern,
      isHandleRequired = required!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HandleSpec,
  ) {
    // A null length or pattern is written as a JSON null by the nullable adapters; the key is not
    // skipped.
    writer.name(DetailAdapter.decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMinLength)
    writer.name(DetailAdapter.decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMaxLength)
    writer.name(DetailAdapter.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.handlePattern)
    writer.name(DetailAdapter.decode(""))
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isHandleRequired)
  }
}
