/*
 * Holds two optional strings and one optional integer, with value semantics over all three fields.
 * hashCode, equals and toString each read the fields in declaration order. toString draws its
 * prefix and separators from labels that the companion object decodes at class initialization.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class ThreeOptionalInput(
  val fieldA: Optional<String?>,
  val fieldB: Optional<String?>,
  val fieldC: Optional<Int?>,
) {
  override fun hashCode(): Int {
    // Starts from fieldA's hash times 31 and folds fieldB in through OptionalHasher with 31.
    // fieldC's hash is then added unmultiplied.
    var result = fieldA.hashCode() * 31
    result = OptionalHasher.hashOptional(fieldB, result, 31)

    return fieldC.hashCode() + result
  }

  override fun toString(): String {
    // The !! throws if prefixLabel is null. labelA separates fieldA from fieldB, and labelB comes
    // just before fieldC.
    val builder = StringBuilder(prefixLabel!!).append(fieldA).append(labelA).append(fieldB).append(labelB)
    // fieldC is printed last through OptionalFormatter, which also gets the closing ')'.
    return OptionalFormatter.appendOptional(builder, fieldC, ')')
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ThreeOptionalInput) return false

    if(fieldA != other.fieldA) {
      return false
    }
    if(fieldB != other.fieldB) {
      return false
    }
    if(fieldC != other.fieldC) {
      return false
    }
    return true
  }

  companion object {
    private var nameA: String? = null

    private var nameB: String? = null

    private var nameC: String? = null

    private var prefixLabel: String? = null

    private var labelA: String? = null

    private var labelB: String? = null

    /**
     * Runs during class initialization, so the labels are set before any toString call.
     */
    init {
      initStrings(false)
    }

    // Loads the decoded texts used by toString and the parameter checks.
    @JvmStatic
    fun initStrings(reload: Boolean) {
      // The inner call passes false, so reload true just runs the assignments twice and recurses
      // only once.
      if (reload) {
        initStrings(false)
      }
      labelA = StringDecoder.decode("")
      labelB = StringDecoder.decode("")
      nameC = StringDecoder.decode("")
      nameA = StringDecoder.decode("")
      prefixLabel = StringDecoder.decode("")
      nameB = StringDecoder.decode("")
    }
  }
}
