/*
 * Converts a DetailsData to and from the fields of a JSON object: two required strings, an
 * optional nested object handled by HolderAdapter, and two optional strings. fromJson assigns each
 * value by its FIELD_NAMES index and then enforces the required ones. toJson writes all five pairs
 * in the same index order, nesting the third value as its own object and writing JSON null for
 * absent optional values. It does not open the enclosing object itself.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("DEPRECATION")
object NestedRecordAdapter : Adapter<DetailsData> {
  @Suppress("UNUSED_VARIABLE")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailsData {
    var firstValue: String? = null
    var secondValue: String? = null
    var thirdValue: ArtworkHolder2? = null
    var fourthValue: String? = null
    var fifthValue: String? = null

    // Key order in the input does not matter; any selectName result other than 0–4 stops reading.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> firstValue = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> secondValue = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() makes HolderAdapter read its fields inside their own nested object, and nullable()
        // lets a JSON null produce a null ArtworkHolder2.
        2 -> thirdValue = HolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> fourthValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> fifthValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only firstValue and secondValue use !!, so omitting either key throws NullPointerException,
    // while missing third, fourth or fifth values stay null.
    return DetailsData(
      firstValue = firstValue!!,
      secondValue = secondValue!!,
      thirdValue = thirdValue,
      fourthValue = fourthValue,
      fifthValue = fifthValue
    )
  }

  @Suppress("UNUSED_VARIABLE")
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DetailsData,
  ) {
    writer.name(k5_2.lQZ(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.firstValue)

    writer.name(k5_2.lQZ(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.secondValue)

    writer.name(k5_2.lQZ(""))
    // Uses the same wrapper chain as fromJson, so a null thirdValue becomes JSON null and a
    // present one becomes a nested object.
    HolderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.thirdValue)

    writer.name(k5_2.lQZ(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fourthValue)

    writer.name(k5_2.lQZ(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fifthValue)

  }

  private val FIELD_NAMES: List<String> = listOf(
    k5_2.lQZ(""),
    k5_2.lQZ(""),
    k5_2.lQZ(""),
    k5_2.lQZ(""),
    k5_2.lQZ(""),
  )
  const val FIELD_COUNT: Int = 8
}
