/*
 * Converts an ItemFlags value to and from the fields of a JSON object. fromJson takes keys in any
 * order and assigns each by its FIELD_NAMES index. toJson writes four name/value pairs but never
 * begins or ends an object itself, so the surrounding object must already be open.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("DEPRECATION")
public object BooleanFlagsAdapter : Adapter<ItemFlags> {
  @Suppress("UNUSED_VARIABLE")
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemFlags {
    var title: String? = null
    var label: String? = null
    var enabled: Boolean? = null
    var visible: Boolean? = null

    // The loop stops at the first selectName result outside 0–3, and a key seen twice keeps its
    // last value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> visible = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // enabled and visible are required: if either key never appeared, its variable is still null
    // and the !! throws NullPointerException, while a missing title or label simply stays null.
    return ItemFlags(
      title = title,
      label = label,
      enabled = enabled!!,
      visible = visible!!
    )
  }

  @Suppress("UNUSED_VARIABLE")
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemFlags,
  ) {
    // Pairs go out in a fixed order (enabled, visible, title, label) whatever order the input had
    // when read.
    writer.name(k5_2.lQZ(""))
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)

    writer.name(k5_2.lQZ(""))
    BooleanAdapter.toJson(writer, customScalarAdapters, value.visible)

    writer.name(k5_2.lQZ(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name(k5_2.lQZ(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)

  }

  private val FIELD_NAMES: List<String> = listOf(
    k5_2.lQZ(""),
    k5_2.lQZ(""),
    k5_2.lQZ(""),
    k5_2.lQZ(""),
  )


  public const val FIELD_COUNT: Int = 8
}
