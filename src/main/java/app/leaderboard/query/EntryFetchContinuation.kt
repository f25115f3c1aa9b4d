/*
 * Decodes strings by XORing each character with the same-index entry of a key table that is built
 * once and cached for all later calls.
 */
package app.leaderboard.query

internal object EntryFetchContinuation {
   // XOR-decodes s against a key table that is built on first use.
   fun decodeString(s: String): String {
      val T = decodeTable ?: CharArray(32767).also { chars ->
         decodeTable = chars
         var k = 3
         for (i in chars.indices) {
            k = (k + (k xor i) + 38).mod(63)
            chars[i] = k.toChar()
         }
      }
      val res = CharArray(s.length)
      val source = s.toCharArray()
      for (j in s.indices) {
         // res starts zeroed, so each output char is simply source XOR table; s must not be longer
         // than the table's 32767 characters.
         res[j] = (res[j].code + (source[j].code xor T[j].code)).toChar()
      }
      return String(res)
   }

   var decodeTable: CharArray? = null
}
