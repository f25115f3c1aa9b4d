/*
 * Fragment data for an item with a required id and title and an optional PinotSectionHolder, using
 * value equality over all three fields in declaration order. toString builds prefix, id,
 * separator1, title, separator2, details and a closing parenthesis. The labels are decoded by
 * initStrings, called from the companion init when the class loads.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class NamedItemData(
  @JvmField val id: String,
  @JvmField val title: String,
  @JvmField val details: PinotSectionHolder?,
) : Fragment.Data {
  override fun toString(): String {
    // Reading the lateinit prefix before initStrings ran would throw
    // UninitializedPropertyAccessException; the companion init prevents that.
    val result = StringBuilder(prefix)
    result.append(id)
    result.append(separator1)
    result.append(title)
    result.append(separator2)
    result.append(details)
    result.append(')')
    return result.toString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NamedItemData) return false
    if (id != other.id) return false
    if (title != other.title) return false
    if (details != other.details) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title.hashCode()
    // details may be null and then adds 0, while id and title are non-null and add their String
    // hashes.
    result = 31 * result + details.hashCode()
    return result
  }
  companion object {
    private lateinit var nullMessageTitle: String
    private lateinit var nullMessageId: String
    private lateinit var prefix: String
    private lateinit var separator2: String
    private lateinit var separator1: String

    // Decodes the labels of this class; true decodes them once more beforehand.
    @JvmStatic
    fun initStrings(isSecondInit: Boolean) {
      if (isSecondInit) initStrings(false)
      nullMessageTitle = StringDecoder.decode("")
      nullMessageId = StringDecoder.decode("")
      prefix = StringDecoder.decode("")
      separator2 = StringDecoder.decode("")
      separator1 = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
