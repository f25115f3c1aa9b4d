/*
 * Wraps five Optional values of any type and gives the holder value semantics through equals,
 * hashCode and toString. All three methods read the fields in declaration order. The toString
 * labels come from the companion object, which decodes them when the class is initialized.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class FiveOptionalInput(
  val fieldA: Optional<Any?>,
  val fieldB: Optional<Any?>,
  val fieldC: Optional<Any?>,
  val fieldD: Optional<Any?>,
  val fieldE: Optional<Any?>,
) {
  /**
   * The hash is fieldA's hash times 31, with fieldB through fieldD folded in through
   * OptionalHasher using 31. fieldE's hash is added last without being multiplied.
   */
  override fun hashCode(): Int {
    var result = fieldA.hashCode() * 31
    result = OptionalHasher.hashOptional(fieldB, result, 31)
    result = OptionalHasher.hashOptional(fieldC, result, 31)
    result = OptionalHasher.hashOptional(fieldD, result, 31)
    return fieldE.hashCode() + result
  }

  override fun toString(): String {
    // The !! throws if prefixLabel is still null. labelA through labelD separate the five fields,
    // so labelD ends right before fieldE.
    val builder = StringBuilder(prefixLabel!!).append(fieldA).append(labelA).append(fieldB).append(labelB).append(fieldC).append(labelC).append(fieldD).append(labelD)
    // fieldE has no trailing label; OptionalFormatter appends it along with the closing ')'.
    return OptionalFormatter.appendOptional(builder, fieldE, ')')
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FiveOptionalInput) return false
    if(fieldA != other.fieldA) {
      return false
    }
    if(fieldB != other.fieldB) {
      return false
    }
    if(fieldC != other.fieldC) {
      return false
    }
    if(fieldD != other.fieldD) {
      return false
    }
    if(fieldE != other.fieldE) {
      return false
    }
    return true
  }

  companion object {
    private var nameA: String? = null

    private var nameB: String? = null

    private var nameC: String? = null

    private var nameD: String? = null

    private var nameE: String? = null

    private var prefixLabel: String? = null

    private var labelA: String? = null

    private var labelB: String? = null

    private var labelC: String? = null

    private var labelD: String? = null

    /**
     * Part of class initialization, so toString finds its labels already assigned.
     */
    init {
      initStrings(false)
    }

    // Loads the decoded texts used by toString and the parameter checks.
    @JvmStatic
    fun initStrings(reload: Boolean) {
      // With reload true, the inner call with false assigns every field first, and the lines below
      // assign them again; recursion never goes deeper than one level.
      if (reload) {
        initStrings(false)
      }
      nameD = StringDecoder.decode("")
      nameE = StringDecoder.decode("")
      labelD = StringDecoder.decode("")
      prefixLabel = StringDecoder.decode("")
      nameA = StringDecoder.decode("")
      labelB = StringDecoder.decode("")
      labelC = StringDecoder.decode("")
      labelA = StringDecoder.decode("")
      nameB = StringDecoder.decode("")
      nameC = StringDecoder.decode("")
    }
  }
}
