/*
 * Maps ColorValueTarget to a JSON object with a single optional string, name.
 */
package app.graphql.adapters

import app.graphql.model2.ColorValueTarget
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object OptionalNameAdapter : Adapter<ColorValueTarget> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorValueTarget {
    var value: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // NullableStringAdapter turns a JSON null into null. If the field is absent, value simply
        // stays null, so unlike IdOnlyAdapter a missing name never throws.
        0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ColorValueTarget(
      name = value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ColorValueTarget) {
    writer.name(Strings.decodeString(""))
    // A null name is written as an explicit JSON null rather than being left out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  private val FIELD_NAMES = listOf(Strings.decodeString(""))
}
