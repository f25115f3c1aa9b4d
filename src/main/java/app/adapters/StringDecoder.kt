/*
 * Supplies decodeString, which the adapters in these files use to build the text arguments they
 * pass to StringReader, AdapterErrors and writer.name; as an Adapter, neither of its methods
 * returns normally.
 */
package app.adapters

import support.ErrorSink
import app.graphql.adapters.AdapterErrors
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringDecoder : Adapter<Any> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
      throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""),
      StringDecoder.decodeString(""))

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Any) {
    ErrorSink.checkNull(`value`)
    throw NullPointerException()
  }

  @JvmField
  var decodeTable: CharArray? = null

  // Builds the key table on first use, then XORs each char with the table entry at its index.
  @JvmStatic
  fun decodeString(encoded: String): String {
    var table = decodeTable
    if (table==null) {
      // With 32767 entries the table limits input length: a longer string indexes past the end and
      // throws ArrayIndexOutOfBoundsException.
      table = CharArray(32767)
      decodeTable = table
      var prev = 3
      for (i in 0 until table.size) {
        // prev starts non-negative and each step takes a remainder mod 63, so every entry is a
        // char code from 0 to 62.
        prev = (prev + (prev xor i) + 107) % 63
        table[i] = prev.toChar()
      }
    }
    val result = CharArray(encoded.length)
    val chars = encoded.toCharArray()
    for (i in 0 until encoded.length) {
      // result[i] starts as char 0, so the sum is just the input char XORed with its table entry.
      result[i] = (result[i].code + (chars[i].code xor table[i].code)).toChar()
    }
    val decoded = String(result)
    return decoded
  }
}
