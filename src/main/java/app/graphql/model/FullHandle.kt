/*
 * Wraps one nullable handle string with value equality and a text form built from a decoded
 * prefix.
 */
package app.graphql.model

import app.core.StringDecoder.decode

/**
 * Holds a full handle value.
 */
class FullHandle(val fullHandle: String?) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FullHandle) return false
    if (fullHandle != other.fullHandle) return false
    return true
  }

  override fun hashCode(): Int =
    fullHandle?.hashCode() ?: 0

  override fun toString(): String = StringBuilder(prefix).append(fullHandle).append(')').toString()

  companion object {
    private lateinit var prefix: String

    // Runs when the companion first loads, so prefix is set before any toString reads the lateinit
    // field.
    init {
      initStrings()
    }
    @JvmStatic
    fun initStrings(format: Boolean = false) {
      // Passing true recurses once with false, so prefix is assigned twice; the inner call cannot
      // recurse again.
      if (format) initStrings()

      prefix = decode("")
    }
  }
}
