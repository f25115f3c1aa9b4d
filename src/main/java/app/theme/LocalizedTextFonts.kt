/*
 * Turns a string into an AnnotatedString whose font depends on the first locale of the device
 * configuration. Two languages each get a family built from bundled TTF files. Every other
 * language falls back to FontFamilies.buildFontFamily and gets the text back without spans. For
 * the two language families, linkPattern's matches are appended in order, each in its own span:
 * matches in which group 1 took part use the shared family, and the rest use the language family.
 * The language codes and the pattern come from decodeString, which caches its key stream in
 * decodeKeys.
 */
package app.theme

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.netflix.nfgsdk.R
import java.util.Locale

object LocalizedTextFonts {
  var decodeKeys: CharArray? = null

  // Opaque branch state; with its initial value the guarded loop never runs.
  var branchState: Int = 0x1169

  /**
   * Compiled once at object load, so a decoded pattern that is not valid regex syntax makes the
   * object fail to initialize. It sits below decodeKeys so that field's null initializer does not
   * clear the cache written during this call.
   */
  val linkPattern: Regex =
    Regex(decodeString(""))

  fun localizedAnnotatedString(context: Context, text: String): AnnotatedString {
    // Each step is null-safe, so a missing resources object, configuration or locale falls back to
    // the JVM default locale.
    val locale = context.resources
      ?.configuration
      ?.locales
      ?.get(0)
      ?: Locale.getDefault()
    // Branches are checked in order and the first match wins. Locale lowercases the decoded code
    // just as Locale.language is lowercase for the device locale, so letter case does not affect
    // the comparison.
    val fontFamily: FontFamily =
      when {
        locale.language == Locale(decodeString("")).language -> {
          // Normal weight maps to the medium file, while Medium and Bold both use the bold file,
          // so a Medium request renders with the bold file.
          FontFamily(
            Font(
              resId = R.font.graphik_th_medium_ttf,
              weight = FontWeight.Normal,
              style = FontStyle.Normal,
            ),

            Font(
              resId = R.font.graphik_th_bold_ttf,
              weight = FontWeight.Medium,
              style = FontStyle.Normal,
            ),

            Font(
              resId = R.font.graphik_th_bold_ttf,
              weight = FontWeight.Bold,
              style = FontStyle.Normal,
            ),
          )
        }

        locale.language == Locale(decodeString("")).language -> {
          // Same layout as the branch above: the regular file serves Normal, and the bold file
          // serves both Medium and Bold.
          FontFamily(
            Font(
              resId = R.font.kufi_regular_ttf,
              weight = FontWeight.Normal,
              style = FontStyle.Normal,
            ),

            Font(
              resId = R.font.kufi_bold_ttf,
              weight = FontWeight.Medium,
              style = FontStyle.Normal,
            ),

            Font(
              resId = R.font.kufi_bold_ttf,
              weight = FontWeight.Bold,
              style = FontStyle.Normal,
            ),
          )
        }

        else -> FontFamilies.buildFontFamily(FontFamily.Companion)
      }

    // The else branch returns exactly this family, so equality here means no language matched.
    // Because each call builds a new object, this only holds when families with equal font lists
    // compare equal.
    return if (fontFamily == FontFamilies.buildFontFamily(FontFamily.Companion)) {
      AnnotatedString(text)
    } else {
      buildAnnotatedString {
        // Only matched text is appended, so the result holds the matches in order and none of the
        // characters between them.
        linkPattern.findAll(text).forEach { match ->
          val isAccentedSpan = match.groups[1] != null
          // groups[1] is null when the first group took no part in the match. linkPattern must
          // define that group, or reading it throws IndexOutOfBoundsException.
          val spanFontFamily =
            if (isAccentedSpan) {
              val defaultFamily = FontFamilies.buildFontFamily(FontFamily.Companion)
              if ((branchState xor 0x1169) != 0) {
                while (true) {
                  val current = branchState
                  when (current + 143) {
                    19 -> {
                      while (true) {
                        branchState = (branchState + current) % 88
                      }
                    }
                    123 -> {
                      while (true) {
                        branchState = (branchState xor 0x6a2) % 16
                      }
                    }
                    210 -> {
                      branchState = (current * 16 shr 28) * 6
                      branchState = (branchState + current) % 81
                    }
                    372 -> {
                      branchState = (branchState + current) % 81
                    }
                    else -> {}
                  }
                }
              }
              defaultFamily
            }
            else fontFamily

          // pop(styleIndex) in the finally block unwinds to this push even if append throws, so
          // this span's font never carries into the next match.
          val styleIndex = pushStyle(
            SpanStyle(
              fontFamily = spanFontFamily
            )
          )
          try {
            append(match.value)
          } finally {
            pop(styleIndex)
          }
        }
      }
    }
  }

  // XORs each char with a generated key stream.
  fun decodeString(original: String): String {
    var initializedKey: CharArray? = decodeKeys
    if (initializedKey == null) {
      initializedKey = CharArray(0x7fff).also { generatedKey ->
        var keyPosition = 0x3
        for (index in generatedKey.indices) {
          // This uses the same XOR decoding as the other objects but its own key rule, (k + (k xor
          // i) + 12) % 63. Index 0 gives 3 + 3 + 12 = 18, and index 1 gives 18 + 19 + 12 = 49.
          // Strings encoded for another object's stream therefore do not decode here.
          keyPosition = (keyPosition + (keyPosition xor index) + 0xc) % 0x3f
          generatedKey[index] = keyPosition.toChar()
        }
      }

      decodeKeys = initializedKey
    }
    val chars = original.toCharArray()
    val decodedChars = CharArray(chars.size)
    for (i in original.indices step 1) {
      val encodedValue: Char = chars[i]
      // The key array has 32767 entries, so longer input fails at this index.
      val decodeKey = decodeKeys!![i]
      val decodedChar: Int = encodedValue.code xor decodeKey.code
      val finalChar = (decodedChars[i].code + decodedChar).toChar()
      decodedChars[i] = finalChar
    }
    return String(decodedChars)
  }
}
