/*
 * Wraps a single typename string and is equal and hashed exactly as that string, so typename "A"
 * hashes to 65, the same as "A" itself. toString passes the companion's toStringPrefix, the
 * typename and a closing parenthesis to TextJoiner.
 */
package app.graphql.model

import app.graphql.model.TextJoiner

class TypenameHolder3(
    val typename: String,
) {
    companion object {

        init {
            initStrings(false)
        }

        fun initStrings(useObsession: Boolean) {
            if (useObsession) { initStrings(false) }
            typenameParamName = DetailAdapter.decode("")
            toStringPrefix = DetailAdapter.decode("")
        }

        lateinit var typenameParamName: String
        lateinit var toStringPrefix: String
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypenameHolder3) return false

        if (!(typename == other.typename)) return false

        return true
    }

    override fun hashCode(): Int {
        return typename.hashCode()
    }

    override fun toString(): String {
        return TextJoiner.join(StringBuilder(toStringPrefix), typename, ')')
    }
}
