/*
 * Looks up StatusCode2 constants by their keyValue, and decodes strings against a lazily built XOR
 * key table.
 */
package codec

object ValueLookup {
   /**
    * Does a linear scan over all constants: with duplicate keyValues the first declared one wins,
    * and an unmatched value returns DEFAULT.
    */
   fun findByValue(keyValue: Int): StatusCode2 = StatusCode2.values().find { it.keyValue == keyValue } ?: StatusCode2.DEFAULT

   var decodeTable: CharArray? = null

   // XOR-decodes s against a key table that is built on first use.
   fun decode(s: String): String {
      val T = decodeTable ?: CharArray(32767).also { chars ->
         decodeTable = chars
         var k = 3
         for (i in chars.indices) {
            k = (k + (k xor i) + 35).mod(63)
            chars[i] = k.toChar()
         }
      }
      val res = CharArray(s.length)
      val source = s.toCharArray()
      for (j in s.indices) {
         res[j] = (res[j].code + (source[j].code xor T[j].code)).toChar()
      }
      return String(res)
   }
}
