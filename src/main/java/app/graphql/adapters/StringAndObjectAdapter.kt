/*
 * Serializes ItemData3 as a required string field plus fields that EntityAdapter reads from and
 * writes into the same JSON object. It also hosts decodeString, which every adapter in this
 * package calls for field names and error messages. decodeString builds a shared key table on
 * first use and keeps it in decodeTable for later calls.
 */
package app.graphql.adapters

import app.graphql.model.EntityAdapter
import app.graphql.model2.ItemData3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringAndObjectAdapter : Adapter<ItemData3> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemData3 {
    var text: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (text == null) {
      throw IllegalStateException(decodeString("").toString())
    }
    // Rewinding lets EntityAdapter parse the object from its start, including the string field
    // already consumed.
    reader.rewind()
    val card = EntityAdapter.fromJson(reader, customScalarAdapters)
    return ItemData3(
      text = text,
      card = card
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemData3
   ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
    EntityAdapter.toJson(writer, customScalarAdapters, value.card)
  }

  private val FIELD_NAMES: List<String> = listOf(
    decodeString("")
  )
  /**
   * Stays null until the first decodeString call; concurrent first calls may each build a table,
   * and every build has identical contents.
   */
  @JvmField
  var decodeTable: CharArray? = null

  // XORs each character with a lazily generated key table.
  @JvmStatic
  fun decodeString(encoded: String): String {
    var currentDecodeTable = decodeTable
    if (currentDecodeTable == null) {
      // The table has 32767 entries, so an encoded string longer than that would index past its
      // end and throw.
      currentDecodeTable = CharArray(32767)
      decodeTable = currentDecodeTable
      var tableCharacter = 3
      for (decodeIndex in 0..<currentDecodeTable.size) {
        // Each entry depends on the previous entry and on its index; the modulo keeps every value
        // between 0 and 62.
        tableCharacter = (tableCharacter + (tableCharacter xor decodeIndex) + 0x3A) % 0x3F
        currentDecodeTable[decodeIndex] = tableCharacter.toChar()
      }
    }

    val result = CharArray(encoded.length)
    val encodedChars = encoded.toCharArray()
    var index = 0
    while (index < encoded.length) {
      // result starts zero-filled, so the addition yields just the XOR of each input character
      // with the table entry at the same position.
      result[index] = (result[index].code + (encodedChars[index].code xor currentDecodeTable[index].code)).toChar()
      index++
    }
    return String(result)
  }
}
