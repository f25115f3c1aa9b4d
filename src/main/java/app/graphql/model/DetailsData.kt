/*
 * Holds a fragment's five values, with equality by value and a labelled text form. equals and
 * hashCode use all five fields. toString joins them with a prefix and separator that the companion
 * fills from StringDecoder when the class is initialized.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class DetailsData(
  val firstValue: String,
  val secondValue: String,
  val thirdValue: ArtworkHolder2?,
  val fourthValue: String?,
  val fifthValue: String?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DetailsData) return false
    if (firstValue != other.firstValue) return false
    if (secondValue != other.secondValue) return false
    if (thirdValue != other.thirdValue) return false
    if (fourthValue != other.fourthValue) return false
    if (fifthValue != other.fifthValue) return false
    return true
  }

  override fun hashCode(): Int {
    var result = firstValue.hashCode()
    result = 31 * result + secondValue.hashCode()
    // Nulls count as 0. With only firstValue (hash a) and secondValue (hash b) set, the result is
    // 31*a+b multiplied by 31 three times, so 29791*(31*a+b), with Int overflow wrapping.
    result = 31 * result + (thirdValue?.hashCode() ?: 0)
    result = 31 * result + (fourthValue?.hashCode() ?: 0)
    result = 31 * result + (fifthValue?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = StringBuilder(toStringPrefix).append(firstValue)
    .append(toStringSeparator).append(secondValue)
    .append(toStringSeparator).append(thirdValue)
    .append(toStringSeparator).append(fourthValue)
    .append(toStringSeparator).append(fifthValue)
    .append(')').toString()

  companion object {
    private lateinit var toStringPrefix: String
    private lateinit var toStringSeparator: String

    init {
      initStrings(false)
    }

    // With true, the false pass runs first and the fields are then assigned again, so both flags
    // leave the same values.
    fun initStrings(reset: Boolean) {
      if (reset) initStrings(false)
      toStringPrefix = StringDecoder.decode("")
      toStringSeparator = StringDecoder.decode("")
    }
  }
}
