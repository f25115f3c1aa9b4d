/*
 * Converts an object with a required primary string and an optional secondary string to and from a
 * FragmentC2. fromJson fills the two locals in any field order by the index selectName returns.
 * writeValue writes them in list order into the object the caller opened, and toJson only forwards
 * to it.
 */
package app.graphql.adapters

import app.graphql.model2.FragmentC2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringPairAdapter2 : Adapter<FragmentC2> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentC2 {
    var primaryText: String? = null
    var secondaryText: String? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        0 -> primaryText = StringAdapter.fromJson(reader, customScalarAdapters)
        // The secondary text uses the nullable string adapter, so a JSON null is accepted here.
        1 -> secondaryText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing primary text makes primaryText!! throw NullPointerException; a missing secondary
    // text stays null.
    return FragmentC2(primaryText!!, secondaryText)
  }

   fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FragmentC2,
  ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.primaryText)
    writer.name(decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryText)
  }

   override fun toJson(
    writer: JsonWriter,
    `customScalarAdapters`: CustomScalarAdapters,
    `value`: FragmentC2,
  ): Unit {
    writeValue(writer, `customScalarAdapters`, value)
  }

  /**
   * Index 0 is the primary text and index 1 the secondary text; fromJson's branches and
   * writeValue's write order both rely on this order.
   */
  private val SELECTION_NAMES : List<String> = listOf(
    decodeString(""),
    decodeString("")
  )

  const val SIZE: Int = 8
}
