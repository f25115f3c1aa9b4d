/*
 * Wraps one id string. Equality and hash code rest only on idValue, and the text form appends it
 * to a prefix decoded when the companion object is first used.
 */
package app.graphql.model

import app.core.StringDecoder

class NodeId(
  val idValue: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NodeId) return false
    if (this.idValue != other.idValue) return false
    return true
  }

  override fun hashCode(): Int = idValue.hashCode()

  override fun toString(): String = StringDecoder.appendChar(StringBuilder(toStringPrefix),idValue,')')

  companion object {
    lateinit var idParamName : String

    lateinit var toStringPrefix : String

    init {
      initStrings(false)
    }

    // Calling this with true runs the assignments twice.
    fun initStrings(reinit:Boolean) {
      if(reinit) initStrings(false)
      idParamName = DetailAdapter.decode("")
      toStringPrefix = DetailAdapter.decode("")
    }
  }
}
