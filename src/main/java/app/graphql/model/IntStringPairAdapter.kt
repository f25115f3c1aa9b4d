/*
 * Converts an IconText value, made of a nullable integer and a nullable string, to and from the
 * fields of a JSON object. fromJson fills each field from the matching FIELD_NAMES index. toJson
 * writes both as name/value pairs without beginning or ending an object, so the caller must
 * already have opened one. Both fields may be absent or JSON null, and a missing key just leaves
 * its field null.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("DEPRECATION")
public object IntStringPairAdapter : Adapter<IconText> {
  @Suppress("UNUSED_VARIABLE")
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IconText {
    var iconId: Int? = null
    var text: String? = null

    // Keys may arrive in any order; any selectName result other than 0 or 1 ends the loop, and a
    // repeated key overwrites the earlier value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> iconId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Never runs while scratchValue keeps its initial value.
          if ((scratchValue xor 0x7f4) != 0) {
            while (true) {
              val current = scratchValue
              val shifted = current + 39
              if (shifted != 91) {
                if (shifted != 142) {
                  continue
                }
              } else {
                scratchValue = (current xor 0x132a) % 23
              }
              while (true) {
                scratchValue *= 107
              }
            }
          }
        }
        else -> break
      }
    }
    // No !! appears here, unlike in the other adapters, because IconText accepts null for both
    // properties.
    return IconText(
      iconId = iconId,
      text = text
    )
  }

  @Suppress("UNUSED_VARIABLE")
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IconText,
  ) {
    // iconId is written first and text second, each through a nullable adapter, so a null property
    // is written as JSON null instead of being left out.
    writer.name(k5_2.lQZ(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.iconId)

    writer.name(k5_2.lQZ(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

  }

  private val FIELD_NAMES: List<String> = listOf(
    k5_2.lQZ(""),
    k5_2.lQZ(""),
  )
  var scratchValue: Int = 2036
  public const val FIELD_COUNT: Int = 8
}
