/*
 * Maps a JSON object with a string field and an arbitrary value field onto StringAnyPair. It reads
 * the fields in a select loop and writes them through writeValue in the same order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringAnyAdapter : Adapter<StringAnyPair> {
  private val FIELD_NAMES: List<String> = listOf(
      DetailAdapter.decode(""),
      DetailAdapter.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringAnyPair {
    var string: String? = null
    var value: Any? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> string = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required: if either key is absent, its local stays null and the !! throws
    // NullPointerException before any pair is built.
    return StringAnyPair(string = string!!, value = value!!)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StringAnyPair
  ) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.string)
    writer.name(DetailAdapter.decode(""))
    // AnyAdapter writes whatever value holds, such as maps, lists, strings or numbers, as nested
    // JSON.
    AnyAdapter.toJson(writer, customScalarAdapters, value.value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StringAnyPair
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  const val VERSION: Int = 8
}
