/*
 * Maps CertificationRating to and from a flat JSON object of nine optional fields. fromJson
 * matches each incoming name by its index in selectNames, stores the value in the matching local,
 * then builds the model from whatever was seen. toJson writes all nine properties back, each under
 * a decoded name. It uses nullable adapters, so null values are written out and not dropped. The
 * reasons list is the only field parsed by another model adapter, IntStringPairAdapter.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.core.StringDecoder.decode

/**
 * Apollo adapter for [CertificationRating].
 */
object DetailsAdapter : Adapter<CertificationRating> {
  /**
   * The position of each name is the index fromJson switches on: index 0 feeds certificationValue
   * and index 8 feeds shortDescription. Reordering this list without reordering the branches would
   * put values into the wrong properties.
   */
  private val selectNames: List<String> = listOf(
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode("")
  )

  const val fieldCount = 8

  /**
   * Every field is optional: an absent name leaves its local at null, so an empty object yields a
   * CertificationRating with all nine properties null and no exception.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CertificationRating {
    var certificationValue: String? = null
    var certificationRatingId: Int? = null
    var boardId: Int? = null
    var boardName: String? = null
    var i18nRating: String? = null
    var maturityLevel: Int? = null
    var reasons: List<IconText?>? = null
    var maturityDescription: String? = null
    var shortDescription: String? = null
    
    // Ends at the first index outside 0..8; a repeated name overwrites the earlier value.
    loop@ while (true) {
      when (reader.selectName(selectNames)) {
        0 -> certificationValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> certificationRatingId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> boardId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> boardName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> i18nRating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> maturityLevel = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // Read from the inside out: obj() parses each element as a nested object with
        // IntStringPairAdapter, and the inner nullable() allows null elements. list() expects a
        // JSON array, and the outer nullable() allows the whole field to be null.
        6 -> reasons = IntStringPairAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        7 -> maturityDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    
    return CertificationRating(
      certificationValue = certificationValue,
      certificationRatingId = certificationRatingId,
      boardId = boardId,
      boardName = boardName,
      i18nRating = i18nRating,
      maturityLevel = maturityLevel,
      reasons = reasons,
      maturityDescription = maturityDescription,
      shortDescription = shortDescription
    )
  }

  /**
   * Writes fields in a fixed order whether or not they were present when read, so a round trip can
   * add explicit nulls for names the input lacked.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CertificationRating) {
    writer.name(decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.certificationValue)

    writer.name(decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.certificationRatingId)

    writer.name(decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.boardId)

    writer.name(decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.boardName)

    writer.name(decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.i18nRating)

    writer.name(decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maturityLevel)

    writer.name(decode(""))
    IntStringPairAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.reasons)

    writer.name(decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.maturityDescription)

    writer.name(decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
  }
}
