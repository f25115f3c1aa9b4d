/*
 * Converts a typography token into a Compose TextStyle that uses the shared family from
 * FontFamilies together with the token's size, weight and line height. At load time the object
 * also decodes one string through the same initStrings and decodeString pair as FontFamilies. It
 * uses its own key constant, and key generation checks branchState.
 */
package app.theme

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.typography.FontFamilyRef
import app.typography.FontFamilyRef.TypeScale

object TextStyles {
  /**
   * The when is used as an expression, so it must be exhaustive over TypeScale or the file will
   * not compile. FontWeight accepts only 1 to 1000, so a token weight outside that range throws
   * IllegalArgumentException.
   */
  fun toTextStyle(typographyToken: FontFamilyRef): TextStyle =
  when (typographyToken.typeScale()) {
    TypeScale.RemindLaterDownsell -> TextStyle(
  fontSize = typographyToken.fontSize().sp,
  fontWeight = FontWeight(typographyToken.weight()),
  fontFamily = FontFamilies.buildFontFamily(FontFamily.Companion),
  platformStyle = PlatformTextStyle(false),
).merge(
  ParagraphStyle(
    lineHeight = typographyToken.lineHeight().sp,
  ),
)
  }

  private lateinit var paramName: String

  fun initStrings(bootstrap: Boolean) {
    if (bootstrap) {
      initStrings(false)
    }
    paramName = decodeString("")
  }

  var decodeKeys: CharArray? = null

  // Opaque branch state; with its initial value the guarded loop never runs.
  var branchState: Int = 0x8d3
  /**
   * Must stay below decodeKeys and branchState, because properties and init blocks run in textual
   * order. decodeString reads branchState, which would still hold zero, not its declared value, if
   * this block ran first.
   */
  init {
    initStrings(false)
  }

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
        // The key constant here is 0x4a, so this stream differs from the streams of the other
        // theme objects.
        val normalized = mixed + 0x4a
        prev = normalized % 0x3f
        keys[idx] = prev.toChar()
        idx += 1
        if (branchState <= 0x8d2) {
          while (true) {
            val current = branchState
            when (current + 39) {
              19 -> {
                branchState = branchState xor 0x115a
              }
              119 -> {
                branchState = current * 3
                branchState = branchState xor 0x115a
              }
              230 -> {
                branchState = (current shr 86) % 52 shr 71
              }
              else -> {}
            }
          }
        }
      }
      decodeKeys = keys
    }

    // Each char is XORed with its key, and input longer than 32767 chars fails at keys[i].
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
