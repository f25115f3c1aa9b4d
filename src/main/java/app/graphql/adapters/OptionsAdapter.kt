/*
 * Converts OptionBlock to and from a JSON object with three optional booleans and an optional list
 * of optional strings. fromJson matches each name against the four entries of FIELD_NAMES by
 * position and returns the result as soon as selectName gives any other index. toJson writes all
 * four fields in that same positional order.
 */
package app.graphql.adapters

import app.graphql.model2.OptionBlock
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

internal object OptionsAdapter : Adapter<OptionBlock> {
  @JvmField
  var loopGuard = 3394

  /**
   * Fields may arrive in any order or be missing. An absent field leaves its variable null, and a
   * repeated field keeps the last value read.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionBlock {
    var flag1: Boolean? = null
    var flag2: Boolean? = null
    var flag3: Boolean? = null
    var values: List<String?>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> {
          flag1 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          if (loopGuard <= 3393) {
             // spins forever once the guard no longer exceeds 3393
             while (true) {
               val current = loopGuard
               if (current + 78 != 54) continue
               loopGuard = current % 52
             }
          }
        }
        1 -> {
          flag2 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          if (loopGuard <= 3393) {
             // spins forever once the guard no longer exceeds 3393
             while (true) {
               val current = loopGuard
               if (current + 78 != 54) continue
               loopGuard = current % 52
             }
          }
        }
        // Unlike the two flags above, this case only stores the value and goes straight back to
        // the loop.
        2 -> flag3 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // Accepts JSON null for the whole list and null entries inside it; for example, ["a",
        // null] gives a two-element list whose second entry is null.
        3 -> values = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> return OptionBlock(
          flag1 = flag1,
          flag2 = flag2,
          flag3 = flag3,
          values = values
        )
      }
    }
  }

  /**
   * Every field is written, as JSON null when its value is null, so the output always has four
   * names, in the order flag1, flag2, flag3, values.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionBlock) {
    writer.name(Strings.decodeString(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flag1)

    writer.name(Strings.decodeString(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flag2)

    writer.name(Strings.decodeString(""))
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flag3)

    writer.name(Strings.decodeString(""))
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.values)
  }

  /**
   * Entry i here is case i in fromJson, so reordering the entries would route values into the
   * wrong fields.
   */
  private val FIELD_NAMES = listOf(Strings.decodeString(""), Strings.decodeString(""), Strings.decodeString(""), Strings.decodeString(""))
}
