/*
 * Maps an object with one optional string field to a NullableNameHolder and back. The read loop
 * stops at the first selectName result other than 0, and writeValue writes the single field into
 * the object the caller opened.
 */
package app.graphql.adapters

import app.graphql.model2.NullableNameHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableStringHolderAdapter : Adapter<NullableNameHolder> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableNameHolder {
    var name: String? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent field and a JSON null both give a null name, because the local starts as null and
    // NullableStringAdapter accepts null.
    return NullableNameHolder(name)
  }

   fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NullableNameHolder,
  ) {
    writer.name(decodeString(""))
    // A null name is written as an explicit JSON null rather than being left out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

   override fun toJson(
    writer: JsonWriter,
    `customScalarAdapters`: CustomScalarAdapters,
    `value`: NullableNameHolder,
  ): Unit {
    writeValue(writer, `customScalarAdapters`, value)
  }

  private val SELECTION_NAMES : List<String> = listOf(
    decodeString("")
  )

  const val SIZE: Int = 8
}
