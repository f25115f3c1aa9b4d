/*
 * Holds one nullable name; equality and hashing use only that name, and toString wraps it between
 * a companion prefix and ')'.
 */
package app.graphql.model

class Caption(
  val name: String?
) {
  companion object {
    lateinit var captionPrefix: String

    init { initStrings(false) }

    fun initStrings(init: Boolean) {
      if (init) initStrings(false)

      captionPrefix = DetailAdapter.decode("")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Caption) return false
    if (name != other.name) return false
    return true
  }

  /**
   * A null name hashes to 0, which matches equals treating two null names as equal.
   */
  override fun hashCode(): Int =
    name?.hashCode() ?: 0

  override fun toString(): String =
    StringBuilder(captionPrefix).append(name).append(')').toString()
}
