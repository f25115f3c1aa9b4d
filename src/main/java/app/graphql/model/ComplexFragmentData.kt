/*
 * Immutable fragment data of two ints, an untyped payload and a PublicUserHolder, compared field
 * by field in declaration order. toString interleaves the four fields with three decoded
 * separators after a decoded prefix and ends with a parenthesis. The companion init runs
 * initStrings when the class loads, so every lateinit label is set before any instance can call
 * toString.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class ComplexFragmentData(
  @JvmField val first: Int,
  @JvmField val second: Int,
  @JvmField val payload: Any,
  @JvmField val details: PublicUserHolder,
) : Fragment.Data {
  override fun toString(): String {
    val result = StringBuilder(prefix)
    result.append(first)
    result.append(separator1)
    result.append(second)
    result.append(separator2)
    result.append(payload)
    result.append(separator3)
    result.append(details)
    result.append(')')
    return result.toString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ComplexFragmentData) return false
    if (first != other.first) return false
    if (second != other.second) return false
    if (payload != other.payload) return false
    if (details != other.details) return false
    return true
  }

  override fun hashCode(): Int {
    // An Int's hashCode is its own value, so this starts the hash at first.
    var result = first.hashCode()
    // Example: first=1 and second=2 give 31*1+2=33 before payload and details are mixed in.
    result = 31 * result + second
    result = 31 * result + payload.hashCode()
    result = 31 * result + details.hashCode()
    return result
  }
  companion object {
    private lateinit var nullMessageDetails: String
    private lateinit var nullMessagePayload: String
    private lateinit var prefix: String
    private lateinit var separator3: String
    private lateinit var separator2: String
    private lateinit var separator1: String

    // Decodes the labels of this class; true decodes them once more beforehand.
    @JvmStatic
    fun initStrings(isSecondInit: Boolean) {
      if (isSecondInit) initStrings(false)
      separator1 = StringDecoder.decode("")
      separator2 = StringDecoder.decode("")
      separator3 = StringDecoder.decode("")
      prefix = StringDecoder.decode("")
      nullMessagePayload = StringDecoder.decode("")
      nullMessageDetails = StringDecoder.decode("")
    }

    /**
     * Reading a lateinit label before this block ran would throw
     * UninitializedPropertyAccessException, which is why the labels are filled at class
     * initialization.
     */
    init {
      initStrings(false)
    }
  }
}
