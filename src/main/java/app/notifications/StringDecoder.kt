/*
 * Restores encoded string literals by XORing each character with a key table that is built on the
 * first call and reused by every later call.
 */
package app.notifications

/**
 * Decodes XOR-obfuscated string literals.
 */
internal object StringDecoder {

  private var xorTable: CharArray? = null

  fun decode(encoded: String): String {
    xorTable?.let {} ?: run {
      // Fill the key table from a fixed pseudo-random sequence
      val k = 3
      val a = 42
      val s = 63
      val t = 32767
      xorTable = CharArray(t)
      var p = k
      // Each entry depends on the one before it, and the modulo keeps p within 0..62.
      for (c in 0..<t) {
        var q = p + (p xor c)
        q += a
        p = q % s
        xorTable!![c] = p.toChar()
      }
    }
    val decoded = CharArray(encoded.length)
    val chars = encoded.toCharArray()
    for (i in encoded.indices) decoded[i] += xorTable!![i].code xor chars[i].code
    return String(decoded)
  }
}
