/*
 * Converts an object with three fields to and from a ConditionalPayloadData: a required enum
 * identifier, an optional nested object and a required text. fromJson reads the fields in any
 * order by their selectName index. The identifier comes through StringReader and
 * Identifier.fromRawValue, and the nested object through SingleNullableStringAdapter wrapped in
 * obj() and nullable. writeValue emits the three fields in list order into the object the caller
 * opened.
 */
package app.graphql.adapters

import app.graphql.model2.ConditionalPayloadData
import app.graphql.model2.SingleNullableStringData
import app.graphql.types.Identifier
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TypedStringRefAdapter : Adapter<ConditionalPayloadData> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalPayloadData {
    var identifier: Identifier? = null
    var stringData: SingleNullableStringData? = null
    var text: String? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        0 -> {
          // the enum arrives as its raw string value
          val rawValue = StringReader.read(reader, decodeString(""), customScalarAdapters, decodeString(""))
          identifier = Identifier.fromRawValue(rawValue)
        }
        // A JSON null or an absent field leaves stringData null.
        1 -> stringData = SingleNullableStringAdapter.obj()  .nullable()  .fromJson(reader, customScalarAdapters)
        2 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing identifier or text throws NullPointerException through !!; the identifier is
    // checked first, so it is the one reported when both are missing.
    return ConditionalPayloadData(identifier!!, stringData, text!!)
  }

   fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConditionalPayloadData,
  ) {
    writer.name(decodeString(""))
    // The identifier is written as its rawValue, which is the form Identifier.fromRawValue reads
    // back.
    writer.value(value.identifier.rawValue)
    writer.name(decodeString(""))
    SingleNullableStringAdapter.obj()  .nullable().toJson(writer, customScalarAdapters, value.stringData)
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }

   override fun toJson(
    writer: JsonWriter,
    `customScalarAdapters`: CustomScalarAdapters,
    `value`: ConditionalPayloadData,
  ): Unit {
    writeValue(writer, `customScalarAdapters`, value)
  }

  /**
   * The order here is identifier, nested object, then text; the branch indexes in fromJson and the
   * write order in writeValue both depend on it.
   */
  private val SELECTION_NAMES : List<String> = listOf(
    decodeString(""),
    decodeString(""),
    decodeString("")
  )

  const val SIZE: Int = 8
}
