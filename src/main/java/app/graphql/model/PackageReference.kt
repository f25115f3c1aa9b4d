/*
 * Value class of a required id and an optional packageName, equal when both fields match. toString
 * yields prefix, id, infix, packageName and a closing parenthesis, with the labels decoded by
 * initStrings from the companion init when the class loads.
 */
package app.graphql.model

class PackageReference(
  val id: String,
  val packageName: String?,
) {
  override fun toString(): String {
    val result = StringBuilder(prefix)
    result.append(id)
    result.append(infix)
    // A null packageName is appended as the text null.
    result.append(packageName)
    result.append(')')
    return result.toString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PackageReference) return false
    if (id != other.id) return false
    if (packageName != other.packageName) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    // Example: a null packageName adds 0, so the result is 31 times the hash of id.
    result = 31 * result + packageName.hashCode()
    return result
  }
  companion object {
    private lateinit var nullMessage: String
    private lateinit var infix: String
    private lateinit var prefix: String

    // Decodes the labels of this class; true decodes them once more beforehand.
    @JvmStatic
    fun initStrings(isSecondInit: Boolean) {
      if (isSecondInit) initStrings(false)
      infix = StringDecoder.decode("")
      prefix = StringDecoder.decode("")
      nullMessage = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
