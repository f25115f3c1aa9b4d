/*
 * Converts an OptionGroup of six required integers to and from a flat JSON object. fromJson passes
 * the six values to OptionGroup in fieldNames order, and toJson writes first through sixth under
 * those names in the same order. Reordering that list therefore changes the keys in both
 * directions. Input fields may arrive in any order, because selectName routes each one by its
 * index.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model2.OptionGroup

public object SixIntAdapter : Adapter<OptionGroup> {
  public const val bufferSize: Int = 8

  private val fieldNames: List<String> = listOf(
    Strings.decodeString(""),
    Strings.decodeString(""),
    Strings.decodeString(""),
    Strings.decodeString(""),
    Strings.decodeString(""),
    Strings.decodeString("")
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionGroup {
    var `value`: Int? = null
    var value_a: Int? = null
    var value_b: Int? = null
    var value_c: Int? = null
    var value_d: Int? = null
    var value_e: Int? = null
    // A field that appears twice keeps its last value.
    while (true) {
      // Once selectName returns a result outside 0..5, the object is built. If, say, only five of
      // the six keys were present, the missing one is still null and its !! throws
      // NullPointerException.
      when (reader.selectName(fieldNames)) {
        0 -> value = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> value_a = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> value_b = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> value_c = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> value_d = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> value_e = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> return OptionGroup(value!!, value_a!!, value_b!!, value_c!!, value_d!!, value_e!!)
      }
    }
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OptionGroup,
  ) {
    toJson(writer, customScalarAdapters, value)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OptionGroup,
  ) {
    writer.name(Strings.decodeString(""))
    // Output keys follow the fieldNames order, whatever order the input used.
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name(Strings.decodeString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.second)
    writer.name(Strings.decodeString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.third)
    writer.name(Strings.decodeString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.fourth)
    writer.name(Strings.decodeString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.fifth)
    writer.name(Strings.decodeString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.sixth)
  }
}
