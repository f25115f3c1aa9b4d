/*
 * Resolves design-token colors into Compose Color values, either for an explicit Theme or for the
 * theme in ThemeLocals.LocalTheme when called during composition. The composable overload and the
 * three aliases all end in the two-argument get. The init block decodes four strings through
 * decodeString, and prefix and suffix from that set frame the error message for a missing theme.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token

object ThemeColors {

  operator fun get(theme: Theme, color: Token.Color): Color {
    // color.a() is looked up by theme, and d, c, b and a become red, green, blue and alpha in that
    // order. A missing entry makes requireNotNull throw IllegalArgumentException with prefix +
    // theme + suffix as its message.
    return requireNotNull(color.a()[theme]?.let {
      Color(red = it.d(), green = it.c(), blue = it.b(), alpha = it.a())
    }) {
      prefix + theme + suffix
    }
  }

  @Composable
  operator fun get(color: Token.Color): Color {
    // Reading the composition local means this runs only inside composition, and callers recompose
    // when the provided theme changes.
    return get(ThemeLocals.LocalTheme.current, color)
  }

  // The names the screens call [get] by.
  fun resolveColor(theme: Theme, color: Token.Color): Color = get(theme, color)

  @Composable
  fun composeColor(color: Token.Color): Color = get(color)

  @Composable
  fun color(color: Token.Color): Color = get(color)

  private lateinit var prefix: String
  private lateinit var suffix: String
  private lateinit var bridge: String
  private lateinit var key: String

  fun initStrings(bootstrap: Boolean) {
    if (bootstrap) {
      initStrings(false)
    }
    prefix = decodeString("")
    suffix = decodeString("")
    bridge = decodeString("")
    key = decodeString("")
  }

  var decodeKeys: CharArray? = null

  /**
   * Runs after decodeKeys' initializer, so the cached key stream is kept. Object initialization
   * finishes before any get call, so prefix and suffix are set by then.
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
        // The key constant here is 0x50, and each key stays in 0..62.
        val normalized = mixed + 0x50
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
