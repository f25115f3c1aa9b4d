/*
 * Holds the limits on a handle field. Equality and hashing are written out over all four
 * properties, and the text form is built from labels kept in the companion. The labels are
 * lateinit and are set by initStrings, which the companion's init block runs once. The labels are
 * therefore set before toString first reads them.
 */
package app.graphql.model

/**
 * Constraints for a handle input field.
 */
data class HandleSpec(
  /** Minimum handle length. */
  val handleMinLength: Int?,
  /** Maximum handle length. */
  val handleMaxLength: Int?,
  /** Optional pattern for the handle. */
  val handlePattern: String?,
  /** Whether a handle is required. */
  val isHandleRequired: Boolean
) {
  /**
   * Two specs are equal only when all four properties match, and nulls are compared like any other
   * value.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is HandleSpec) {
      return false
    }
    if (this.handleMinLength != other.handleMinLength) {
      return false
    }
    if (this.handleMaxLength != other.handleMaxLength) {
      return false
    }
    if (this.handlePattern != other.handlePattern) {
      return false
    }
    if (this.isHandleRequired != other.isHandleRequired) {
      return false
    }
    return true
  }

  /**
   * Folds each field in with multiplier 31 and counts a null as 0. For all-null limits and pattern
   * with isHandleRequired false, the result is 1237, the JVM hash of false.
   */
  override fun hashCode(): Int {
    fun objectHashCode(o: Any?) = o?.hashCode() ?: 0

    var string = 0
    string = 31 * string + objectHashCode(this.handleMinLength)
    string = 31 * string + objectHashCode(this.handleMaxLength)
    string = 31 * string + objectHashCode(this.handlePattern)
    string = 31 * string + this.isHandleRequired.hashCode()
    return string
  }

  /**
   * Each label sits between two values, and a literal closing parenthesis ends the text.
   */
  override fun toString(): String = StringBuilder("${openingLabel}").apply {
    append(handleMinLength)
    append("${maxLengthLabel}")
    append(handleMaxLength)
    append("${patternLabel}")
    append(handlePattern)
    append("${requiredLabel}")
    append(isHandleRequired)
    append(")")
  }.toString()

  companion object {
  lateinit var requiredLabel: String
  lateinit var maxLengthLabel: String
  lateinit var patternLabel: String
  lateinit var openingLabel: String



    // With true, the call first recurses once with false, so the labels are assigned twice. With
    // false, they are assigned once.
    public fun initStrings(shouldInit: Boolean) { if (shouldInit) {initStrings(!shouldInit) }
        requiredLabel = DetailAdapter.decode("")
        maxLengthLabel = DetailAdapter.decode("")
        openingLabel = DetailAdapter.decode("")
        patternLabel = DetailAdapter.decode("")

}

    init {
        // The when expression always evaluates to false, so the labels are assigned a single time.
        initStrings(when(true) { false->true else->false})
    }
  }
}
