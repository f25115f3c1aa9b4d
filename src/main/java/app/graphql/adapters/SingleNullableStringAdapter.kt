/*
 * Maps SingleNullableStringData to and from a JSON object holding one nullable string field, whose
 * name is produced by StringAndObjectAdapter.decodeString.
 */
package app.graphql.adapters

import app.graphql.model2.SingleNullableStringData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleNullableStringAdapter : Adapter<SingleNullableStringData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleNullableStringData {
    var nullableString: String? = null

    // Reading continues until selectName reports a name outside FIELD_NAMES or the end of the
    // object; a missing field and an explicit JSON null both give null.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> nullableString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SingleNullableStringData(
      nullableString = nullableString
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SingleNullableStringData
   ) {
    writer.name(StringAndObjectAdapter.decodeString(""))
    // The value goes straight after its name, so a null string is written as JSON null rather than
    // omitted.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.nullableString)
  }

  private val FIELD_NAMES: List<String> = listOf(
    StringAndObjectAdapter.decodeString("")
  )
}
