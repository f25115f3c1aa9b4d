/*
 * Holds eight Apollo Optional input values and gives the holder value semantics. Each field can be
 * Absent, or Present wrapping either null or a value. equals and hashCode read the same eight
 * fields. toString puts labels between the fields; the companion object decodes those labels once,
 * when the class is initialized.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class EightOptionalInput(
  val fieldA: Optional<Int?>,
  val fieldB: Optional<String?>,
  val fieldC: Optional<String?>,
  val fieldD: Optional<Int?>,
  val fieldE: Optional<String?>,
  val fieldF: Optional<String?>,
  val fieldG: Optional<String?>,
  val fieldH: Optional<String?>,
) {
  /**
   * Starts from fieldA's hash times 31 and folds fieldB through fieldG in through OptionalHasher,
   * passing 31 each time. It then adds fieldH's hash with no final multiply, so fieldH only shifts
   * the total by its own hash.
   */
  override fun hashCode(): Int {
    var result = fieldA.hashCode() * 31
    result = OptionalHasher.hashOptional(fieldB, result, 31)
    result = OptionalHasher.hashOptional(fieldC, result, 31)
    result = OptionalHasher.hashOptional(fieldD, result, 31)
    result = OptionalHasher.hashOptional(fieldE, result, 31)
    result = OptionalHasher.hashOptional(fieldF, result, 31)
    result = OptionalHasher.hashOptional(fieldG, result, 31)
    return fieldH.hashCode() + result
  }

  override fun toString(): String {
    // The !! throws NullPointerException if decoding left prefixLabel null. Each label follows the
    // field it is named after, so labelA sits between fieldA and fieldB and labelG comes just
    // before fieldH.
    val builder = StringBuilder(prefixLabel!!).append(fieldA).append(labelA).append(fieldB).append(labelB).append(fieldC).append(labelC).append(fieldD).append(labelD).append(fieldE).append(labelE).append(fieldF).append(labelF).append(fieldG).append(labelG)
    // The last field has no label after it; it goes to OptionalFormatter together with the closing
    // ')' character.
    return OptionalFormatter.appendOptional(builder, fieldH, ')')
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EightOptionalInput) return false
    // Fields are compared in declaration order using Optional's own equals, and the method returns
    // false at the first pair that differs.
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
    if(fieldF != other.fieldF) {
      return false
    }
    if(fieldG != other.fieldG) {
      return false
    }
    if(fieldH != other.fieldH) {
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

    private var nameF: String? = null

    private var nameG: String? = null

    private var nameH: String? = null

    private var prefixLabel: String? = null

    private var labelA: String? = null

    private var labelB: String? = null

    private var labelC: String? = null

    private var labelD: String? = null

    private var labelE: String? = null

    private var labelF: String? = null

    private var labelG: String? = null

    /**
     * Runs during class initialization, so the labels are assigned before any instance can call
     * toString.
     */
    init {
      initStrings(false)
    }

    // Loads the decoded texts used by toString and the parameter checks.
    @JvmStatic
    fun initStrings(reload: Boolean) {
      // The nested call passes false, so the recursion stops after one level. With reload true,
      // every field is assigned twice: first inside the nested call, then again by the lines
      // below.
      if (reload) {
        initStrings(false)
      }
      labelE = StringDecoder.decode("")
      prefixLabel = StringDecoder.decode("")
      labelA = StringDecoder.decode("")
      labelG = StringDecoder.decode("")
      labelC = StringDecoder.decode("")
      nameH = StringDecoder.decode("")
      nameC = StringDecoder.decode("")
      labelF = StringDecoder.decode("")
      nameA = StringDecoder.decode("")
      nameF = StringDecoder.decode("")
      nameE = StringDecoder.decode("")
      nameB = StringDecoder.decode("")
      labelB = StringDecoder.decode("")
      labelD = StringDecoder.decode("")
      nameG = StringDecoder.decode("")
      nameD = StringDecoder.decode("")
    }
  }
}
