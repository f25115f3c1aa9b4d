/*
 * Holds the seven values of one GraphQL fragment result as an immutable object with value-based
 * equality. hashCode and equals cover all seven properties, so two equal instances hash alike and
 * can act as map or set keys. toString joins the property values with separator strings kept in
 * the companion object. Those strings are filled when the companion is loaded, so they are set
 * before any instance method can read them.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class DetailsFragment(
  val label: String,
  val description: String,
  val aMessage: Any?,
  val link: String,
  val dMessage: Any?,
  val bMessage: Any?,
  val position: Int?
) : Fragment.Data {
  override fun hashCode(): Int {
    // Combines the fields with the multiplier 31 in constructor order; each nullable field that is
    // null adds 0, so a null position changes the result only through the multiply.
    var result = label.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + (aMessage?.hashCode() ?: 0)
    result = 31 * result + link.hashCode()
    result = 31 * result + (dMessage?.hashCode() ?: 0)
    result = 31 * result + (bMessage?.hashCode() ?: 0)
    result = 31 * result + (position?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The class is final, so this check accepts only DetailsFragment instances and equality stays
    // symmetric.
    if (other !is DetailsFragment) return false
    if (label != other.label) return false
    if (description != other.description) return false
    // aMessage, dMessage and bMessage are typed Any?, so their comparison relies on equals of
    // whatever objects they hold.
    if (aMessage != other.aMessage) return false
    if (link != other.link) return false
    if (dMessage != other.dMessage) return false
    if (bMessage != other.bMessage) return false
    if (position != other.position) return false
    return true
  }

  override fun toString(): String =
      toStringHead + label +
      toStringAB + description +
      toStringBC + aMessage +
      toStringCD + link +
      toStringDE + dMessage +
      toStringEF + bMessage +
      toStringFG + position +
      ')'

  companion object {
    private lateinit var toStringHead: String

    private lateinit var toStringAB: String

    private lateinit var toStringBC: String

    private lateinit var toStringCD: String

    private lateinit var toStringDE: String

    private lateinit var linkMessage: String

    private lateinit var toStringEF: String

    private lateinit var descriptionMessage: String

    private lateinit var toStringFG: String

    private lateinit var labelMessage: String

    // Decodes the string constants used by this class.
    fun initStrings(f: Boolean) {
      // Passing true runs the same assignments once through the recursive call with false and then
      // again below, so the later values are the ones kept.
      if (f) initStrings(false)
      toStringHead = "".decode()
      toStringAB = "".decode()
      toStringBC = "".decode()
      toStringCD = "".decode()
      toStringDE = "".decode()
      toStringEF = "".decode()
      toStringFG = "".decode()
      linkMessage = "".decode()
      descriptionMessage = "".decode()
      labelMessage = "".decode()
    }

    /**
     * Loading the companion runs this, so the lateinit fields are set before toString reads them;
     * reading one that was never set would throw UninitializedPropertyAccessException.
     */
    init {
      initStrings(false)
    }
  }
}
