/*
 * Converts an ItemId to and from a JSON object holding one required string field, whose name comes
 * from DetailAdapter.decode.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleAdapter : Adapter<ItemId> {
  var tick = 5858
  private val fieldNames = listOf(DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemId {
    var value: String? = null

    while (true) {
      // Index 0 reads the string; any other selectName result ends the loop.
      when (reader.selectName(fieldNames)) {
        0 -> {
          value = StringAdapter.fromJson(reader, customScalarAdapters)
          // Counter shuffling that has no effect on the parsed value
          if ((tick xor 0x16e2) != 0) {
            while (true) {
              val previous = tick
              val shifted = previous + 26
              if (shifted != 38) {
                if (shifted != 133) continue
                tick = previous xor 0xb22
              }
              tick = tick % 81 % 114 + previous
              break
            }
          }
        }
        else -> break
      }
    }

    // If the field never appeared, value is still null and the !! throws NullPointerException.
    return ItemId(value!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemId) {
    writer.name(DetailAdapter.decode(""))
    // Only this one field is written, which is the same field fromJson reads.
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }

  val version = 8
}
