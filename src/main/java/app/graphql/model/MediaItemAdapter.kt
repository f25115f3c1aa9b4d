/*
 * Converts GameInfoData to and from Apollo JSON by matching six field names by position. Only the
 * title is required; the others may be null, and the last field is a nested object parsed by
 * ConditionalFieldAdapter.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MediaItemAdapter : Adapter<GameInfoData> {
  /**
   * Public and mutable; only the guard in the title branch reads it, and its start value 3974 is
   * one above that guard's threshold of 3973, so the guard stays false until something lowers it.
   */
  @JvmField
  var spinState: Int = 3974

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInfoData {
    var metaValue: Any? = null
    var titleValue: String? = null
    var captionValue: String? = null
    var formattedValue: String? = null
    var urlValue: String? = null
    var showCondition: PageTrackingData? = null

    while (true) {
      // Each index from 0 to 5 corresponds to one entry of FIELD_NAMES, so reordering that list
      // changes which variable receives which value.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> metaValue = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          titleValue = StringAdapter.fromJson(reader, customScalarAdapters)
          // Guard loop: only entered once spinState has dropped below its starting value
          if (spinState <= 3973) {
            while (true) {
              when (spinState + 104) {
                27 -> spinState *= 18
                174 -> {}
                else -> continue
              }
              while (true) {
                spinState = (spinState xor 0x1359) * 45
                spinState *= 18
              }
            }
          }
        }
        2 -> captionValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> formattedValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> urlValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object before handing it to ConditionalFieldAdapter, which
        // lets that adapter rewind within it.
        5 -> showCondition = ConditionalFieldAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    GameInfoData.titleMessage
    // titleValue!! throws if the title field was missing; the four nullable values pass through as
    // null.
    return GameInfoData(metaValue, titleValue!!, captionValue, formattedValue, urlValue, showCondition)
  }

  /**
   * Writes all six fields in FIELD_NAMES order, including null values, so the output always
   * carries the same six keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInfoData) {
    writer.name(StringDecoder.decode(""))
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.metadata)
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
    writer.name(StringDecoder.decode(""))
    ConditionalFieldAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.extras)
  }

  /**
   * Declared after the methods, but as an object property it is initialized before fromJson can
   * run.
   */
  private val FIELD_NAMES = listOf(
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode(""),
  )
  const val broadcast: Int = 8
}
