/*
 * Wraps a present optional input value with value-based equality, hashing and a text form built
 * from a prefix the companion sets up.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class OptionalWrapper(value: Optional.Present<OptionalValueInput2>) {

  /**
   * The constructor only accepts Optional.Present, but the field is widened to a nullable-element
   * Optional.
   */
  val value: Optional<OptionalValueInput2?> = value

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is OptionalWrapper) {
      return false
    }
    // Equality rests only on the wrapped Optional, so two wrappers around equal values are equal;
    // hashCode below uses the same field to stay consistent.
    if (value != other.value) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String {
    // The companion initializer runs when the class is first loaded, so toStringPrefix is set
    // before any instance can call this.
    return StringBuilder(toStringPrefix)
      .append(value)
      .append(')')
      .toString()
  }

  companion object {

    private var checkMessage = ""

    private var toStringPrefix = ""

    init {
      initStrings()
    }

    private fun initStrings(isChecksum: Boolean = false) {
      if (isChecksum) {
        initStrings(false)
      }
      checkMessage = StringDecoder.decode("")
      toStringPrefix = StringDecoder.decode("")
    }
  }
}
