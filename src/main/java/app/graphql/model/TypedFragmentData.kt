/*
 * Immutable fragment data of four values with field-by-field equality, a hash that folds in all
 * four, and a text form built from decoded separators. The companion decodes those separators when
 * it loads. toString reads them, so it relies on that initializer having run.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment
import app.core.StringDecoder.decode

/**
 * Fragment data with a key, a revision, a title and an optional detail.
 */
class TypedFragmentData(
  @JvmField val key: String,
  @JvmField val revision: Int,
  @JvmField val title: String,
  @JvmField val detail: String?
) : Fragment.Data {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TypedFragmentData) return false
    if (key != other.key) return false
    if (revision != other.revision) return false
    if (title != other.title) return false
    if (detail != other.detail) return false
    return true
  }

  /**
   * Multiplies by 31 after each of the first three terms, then adds the detail hash. Worked
   * example with key hash 1, revision 2 and title hash 3: 1*31=31, (31+2)*31=1023,
   * (1023+3)*31=31806, plus 0 when detail is null. Large values wrap in Int arithmetic.
   */
  override fun hashCode(): Int {
    var result = key.hashCode() * 31
    result = (result + revision) * 31
    result = (result + title.hashCode()) * 31
    val detailHash = if (detail == null) {
      // Guard block; skipped while sentinel keeps its initial value.
      if ((sentinel xor 0x1e42) != 0) {
        var current = sentinel
        while (true) {
          current = sentinel
          val next = when (current + 26) {
            55 -> (current xor 0x16d9) % 3
            175 -> break
            217 -> (current + current) xor 0xf2c
            else -> continue
          }
          sentinel = next
          break
        }
        while (true) {
          sentinel = (sentinel xor 0x92e) * 20 + current
        }
      }
      0
    } else {
      detail.hashCode()
    }
    return result + detailHash
  }

  /**
   * Produces the prefix, key, first separator, revision, second separator, title, third separator,
   * then detail or the text null, and a closing ')'.
   */
  override fun toString(): String {
    val builder = StringBuilder(prefix)
    builder.append(key)
    builder.append(sepOne)
    builder.append(revision)
    builder.append(sepTwo)
    builder.append(title)
    builder.append(sepThree)
    builder.append(detail)
    return builder.append(')').toString()
  }

  companion object {
    private lateinit var prefix: String
    private lateinit var sepOne: String
    private lateinit var sepTwo: String
    private lateinit var sepThree: String
    private lateinit var nullMessageA: String
    private lateinit var nullMessageC: String

    init {
      initStrings()
    }
    @JvmStatic
    fun initStrings(format: Boolean = false) {
      // Passing true recurses once with false, so the six fields are decoded twice; the recursion
      // stops at that inner call.
      if (format) initStrings()

      prefix = decode("")
      nullMessageA = decode("")
      nullMessageC = decode("")
      sepOne = decode("")
      sepTwo = decode("")
      sepThree = decode("")
    }

    @JvmField
    var sentinel = 7746
  }
}
