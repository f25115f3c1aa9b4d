/*
 * Builds the shared Compose font family from twelve bundled font resources and carries a small
 * character decoder that runs while the object loads. The init block calls initStrings, which
 * calls decodeString. On its first call decodeString fills the key stream in decodeKeys, and later
 * calls reuse it. LocalizedTextFonts and TextStyles call buildFontFamily and compare against or
 * apply its result.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.netflix.nfgsdk.R

object FontFamilies {
  /**
   * Covers six weights, Thin through Black, each in italic and normal, and Compose picks the
   * nearest weight and style on request. Each call builds a new FontFamily, so callers that
   * compare families rely on == (equals), not identity.
   */
  fun buildFontFamily(companion: FontFamily.Companion): FontFamily {
    return FontFamily(
    Font(
      R.font.netflix_sans_black_italic,
      weight = FontWeight.Black,
      style = FontStyle.Italic,
    ),
    Font(
      R.font.netflix_sans_black,
      weight = FontWeight.Black,
      style = FontStyle.Normal,
    ),
    Font(
      R.font.netflix_sans_bold_italic,
      weight = FontWeight.Bold,
      style = FontStyle.Italic,
    ),
    Font(
      R.font.netflix_sans_bold,
      weight = FontWeight.Bold,
      style = FontStyle.Normal,
    ),
    Font(
      R.font.netflix_sans_light_italic,
      weight = FontWeight.Light,
      style = FontStyle.Italic,
    ),
    Font(
      R.font.netflix_sans_light,
      weight = FontWeight.Light,
      style = FontStyle.Normal,
    ),
    Font(
      R.font.netflix_sans_regular_italic,
      weight = FontWeight.Normal,
      style = FontStyle.Italic,
    ),
    Font(
      R.font.netflix_sans_regular,
      weight = FontWeight.Normal,
      style = FontStyle.Normal,
    ),
    Font(
      R.font.netflix_sans_medium_italic,
      weight = FontWeight.Medium,
      style = FontStyle.Italic,
    ),
    Font(
      R.font.netflix_sans_medium,
      weight = FontWeight.Medium,
      style = FontStyle.Normal,
    ),
    Font(
      R.font.netflix_sans_thin_italic,
      weight = FontWeight.Thin,
      style = FontStyle.Italic,
    ),
    Font(
      R.font.netflix_sans_thin,
      weight = FontWeight.Thin,
      style = FontStyle.Normal,
    ))
  }

  private lateinit var paramName: String

  /**
   * With bootstrap true the method recurses once with false, so paramName is decoded twice and
   * ends with the same value.
   */
  fun initStrings(bootstrap: Boolean) {
    if (bootstrap) {
      initStrings(false)
    }
    paramName = decodeString("")
  }

  var decodeKeys: CharArray? = null

  /**
   * Must stay below decodeKeys, because properties and init blocks run in textual order. Placed
   * earlier, the key stream cached by this call would be reset to null by that field's
   * initializer.
   */
  init {
    initStrings(false)
  }

  // XORs each char with a generated key stream.
  fun decodeString(encoded: String): String {
    var keys: CharArray? = decodeKeys
    if (keys == null) {
      // The stream has 32767 entries, so decodeString accepts strings of at most that length, and
      // longer input fails at keys[i].
      keys = CharArray(0x7fff)
      var prev = 0x03
      var idx = 0
      while (idx < 0x7fff) {
        val x = idx xor prev
        val mixed = prev + x
        val normalized = mixed + 0x1b
        // Each key is (prev + (idx xor prev) + 27) % 63, so it lies in 0..62. Worked: idx 0 gives
        // (3 + 3 + 27) % 63 = 33, and idx 1 gives (33 + 32 + 27) % 63 = 29.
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
      // out starts as zero chars, so dec equals xored. Because keys stay below 64, only the low
      // six bits of each char change, and decoding a result again returns the input.
      val dec = out[i].code + xored
      out[i] = dec.toChar()
      i += 1
    }

    return String(out)
  }
}
