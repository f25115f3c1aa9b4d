/*
 * Holds only a decoder: decodeString XORs each char with a cached key stream built with constant
 * 0x08, so it restores only strings encoded with that stream. With no init block, the keys are
 * built on the first call rather than at object load.
 */
package app.theme

object TypographySwitchMap {
  var decodeKeys: CharArray? = null

  // XORs each char with a generated key stream.
  fun decodeString(encoded: String): String {
    var keys: CharArray? = decodeKeys
    if (keys == null) {
      keys = CharArray(0x7fff)
      var prev = 0x03
      var idx = 0
      while (idx < 0x7fff) {
        val x = idx xor prev
        val mixed = prev + x
        val normalized = mixed + 0x08
        prev = normalized % 0x3f
        keys[idx] = prev.toChar()
        idx += 1
      }
      decodeKeys = keys
    }

    val encodedChars = encoded.toCharArray()
    val out = CharArray(encodedChars.size)
    var i = 0
    while (i < encodedChars.size) {
      val k = keys!![i]
      val enc = encodedChars[i]
      val xored = enc.code xor k.code
      val dec = out[i].code + xored
      out[i] = dec.toChar()
      i += 1
    }

    return String(out)
  }
}
