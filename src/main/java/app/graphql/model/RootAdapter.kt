/*
 * Decodes an EntityCardData by reading its required __typename and then letting up to six fragment
 * adapters read the same object. Each fragment has its own possibleTypes check against that
 * typename. The reader is rewound before every check so each adapter starts at the top of the
 * object. Any number of the six fragments can be set at once. toJson writes the typename and then
 * the fields of each non-null fragment into one shared object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.core.StringDecoder.decode

/**
 * Apollo adapter for [EntityCardData].
 */
object RootAdapter : Adapter<EntityCardData> {
  private val selectNames: List<String> = listOf(
    decode("")
  )

  const val fieldCount = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntityCardData {
    var __typename: String? = null
    
    loop@ while (true) {
      when (reader.selectName(selectNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    
    // Every fragment check depends on the typename, so it must be present; otherwise fromJson
    // stops with IllegalStateException.
    if (__typename == null) {
      throw IllegalStateException(decode(""))
    }
    
    // Rewinds after the typename scan. Each later rewind undoes the previous fragment's read, so
    // removing any of them would leave the next adapter past the fields it needs.
    reader.rewind()
    var headerCard: StringFieldData? = null
    var bodyCard: SingleStringData? = null
    var footerCard: StringValueData? = null
    var badge: StringPairData? = null
    var callToAction: CallToAction? = null
    var tracking: TextData? = null
    // For example, if the typename passes only this check and the fifth, headerCard and
    // callToAction are filled and the other four stay null.
    if (possibleTypes(decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      headerCard = StringFieldAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    if (possibleTypes(decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      bodyCard = SingleStringAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    if (possibleTypes(decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      footerCard = StringValueAdapter3.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    if (possibleTypes(decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      badge = StringPairAdapter2.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    if (possibleTypes(decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      callToAction = TitleAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    if (possibleTypes(decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      tracking = TextAdapter.fromJson(reader, customScalarAdapters)
    }
    
    return EntityCardData(
      typename = __typename,
      headerCard = headerCard,
      bodyCard = bodyCard,
      footerCard = footerCard,
      badge = badge,
      callToAction = callToAction,
      tracking = tracking
    )
  }

  /**
   * Fragments are written without names of their own, so their fields sit beside the typename in
   * one object. They follow in the fixed order header, body, footer, badge, call to action,
   * tracking.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntityCardData) {
    writer.name(decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    if (value.headerCard != null) {
      StringFieldAdapter.toJson(writer, customScalarAdapters, value.headerCard)
    }
    if (value.bodyCard != null) {
      SingleStringAdapter.toJson(writer, customScalarAdapters, value.bodyCard)
    }
    if (value.footerCard != null) {
      StringValueAdapter3.toJson(writer, customScalarAdapters, value.footerCard)
    }
    if (value.badge != null) {
      StringPairAdapter2.toJson(writer, customScalarAdapters, value.badge)
    }
    if (value.callToAction != null) {
      TitleAdapter.toJson(writer, customScalarAdapters, value.callToAction)
    }
    if (value.tracking != null) {
      TextAdapter.toJson(writer, customScalarAdapters, value.tracking)
    }
  }
}
