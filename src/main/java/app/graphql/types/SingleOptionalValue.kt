/*
 * Wraps an Optional that may hold an EightOptionalInput, and bases equality, hashing and printing
 * on that Optional alone.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Unlike the other single-value wrappers, this one accepts Absent as well as Present.
 */
class SingleOptionalValue(
  val value: Optional<EightOptionalInput?>,
) {
  override fun hashCode(): Int {
    var result = 0
    // The result starts at 0, so the return value is exactly value.hashCode(), which comes from
    // the Optional's own hashCode.
    result = result * 31 + value.hashCode()
    return result
  }

  override fun toString(): String {
    val builder = StringBuilder(toStringPrefix!!)
    return OptionalFormatter.appendOptional(builder, value, ')')
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SingleOptionalValue) return false
    if(value != other.value) {
      return false
    }
    return true
  }

  companion object {
    private var toStringPrefix: String? = null

    private var nullCheckName: String? = null

    init {
      initStrings(false)
    }

    // Loads the decoded texts used by toString and the parameter check.
    @JvmStatic
    fun initStrings(reload: Boolean) {
      if (reload) {
        initStrings(false)
      }
      toStringPrefix = StringDecoder.decode("")
      nullCheckName = StringDecoder.decode("")
    }
  }
}
