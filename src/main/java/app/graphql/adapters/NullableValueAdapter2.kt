/*
 * Converts NullableValue to and from a JSON object that holds one nullable string, reading it with
 * the same selectName loop as the other single-field adapters.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model2.NullableValue

public object NullableValueAdapter2 : Adapter<NullableValue> {
  @JvmField
  public var seed: Int = 6540

  public const val bufferSize: Int = 8

  private val fieldNames: List<String> = listOf(Strings.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NullableValue {
    var `value`: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> {
          // Accepts a JSON null as well as a string, so value is null both when the field is null
          // and when it never appears.
          value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Never entered while seed keeps its initial value (6540 == 0x198c).
          if ((seed xor 0x198c) != 0) {
            while (seed + 26 != 52) {}
            while (true) {
              seed = seed % 86 * 46 xor 0xb1d
            }
          }
        }
        else -> return NullableValue(value)
      }
    }
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NullableValue,
  ) {
    toJson(writer, customScalarAdapters, value)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NullableValue,
  ) {
    writer.name(Strings.decodeString(""))
    // NullableStringAdapter writes a JSON null when value.value is null, so the key is emitted
    // either way.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
