/*
 * Fragment data wrapping one nullable PinotEntityConnectionHolder, with equality and hash taken
 * from that single field. toString prints a decoded prefix, the content and a closing parenthesis,
 * and the companion init sets the prefix when the class loads.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class ContentData(
  val content: PinotEntityConnectionHolder?,
) : Fragment.Data {
  override fun toString(): String {
    val result = StringBuilder(prefix)
    result.append(content)
    result.append(')')
    return result.toString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContentData) return false
    if (content != other.content) return false
    return true
  }

  override fun hashCode(): Int {
    // A null content hashes to 0 by Kotlin's nullable hashCode extension.
    var result = content.hashCode()
    return result
  }
  companion object {
    private lateinit var prefix: String

    // Decodes the labels of this class; true decodes them once more beforehand.
    @JvmStatic
    fun initStrings(isSecondInit: Boolean) {
      if (isSecondInit) initStrings(false)
      prefix = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
