/*
 * Maps a JSON object with a string field and an integer field to NameAndCount and back. toJson
 * writes the two keys in the order of RESPONSE_NAMES, while fromJson accepts them in any order.
 */
package app.graphql.adapters

import app.graphql.model2.NameAndCount
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAndCountAdapter : Adapter<NameAndCount> {
  private val RESPONSE_NAMES = listOf(Strings.decodeString(""), Strings.decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: NameAndCount,
  ): Unit {
    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, adapters, value.name)
    writer.name(Strings.decodeString(""))
    IntAdapter.toJson(writer, adapters, value.count)
  }

  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NameAndCount {
    var name: String? = null
    var count: Int? = null
    loop@while (true) {
      // Index 0 or 1 picks the field to fill, and a repeated key overwrites the earlier value.
      // selectName returns -1 once no listed key is left, which ends the loop.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, adapters)
        1 -> {
          count = IntAdapter.fromJson(reader, adapters)
        }
        else -> break@loop
      }
    }
    // If either key is missing, the matching !! throws NullPointerException instead of building
    // the object.
    return NameAndCount(
          name = name!!,
          count = count!!
        )
  }

}
