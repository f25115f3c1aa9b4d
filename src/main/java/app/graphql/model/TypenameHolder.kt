/*
 * Value object around a single non-null typename string, whose equality and hash are those of the
 * string. toString passes StringDecoder.appendChar a builder seeded with the companion prefix,
 * along with the typename and ')', and returns its result.
 */
package app.graphql.model

import app.core.StringDecoder

class TypenameHolder(
  val typename: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TypenameHolder) {
            return false
        }
        if ((this as TypenameHolder).typename != other.typename) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Equal typenames give equal hashes, which matches equals, since both delegate to String.
        return (((this as TypenameHolder).typename.hashCode()))
    }

    override fun toString(): String {
        return StringDecoder.appendChar(StringBuilder(typenameToStringPrefix), (this as TypenameHolder).typename, ')')
    }

    companion object {
        lateinit var typenameParamMessage: String

        lateinit var typenameToStringPrefix: String

        init {
            // Assigns both lateinit strings when the companion initializes, ahead of any toString
            // call.
            initConstants(false)
        }

        // Loads the encoded string constants; true loads them once more beforehand.
        @JvmStatic
        fun initConstants(init: Boolean) {
            if (init) initConstants(false)
            typenameParamMessage = DetailAdapter.decode("")
            typenameToStringPrefix = DetailAdapter.decode("")
        }
    }
}
