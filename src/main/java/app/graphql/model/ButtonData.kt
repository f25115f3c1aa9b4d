/*
 * Value holder for one nullable impression token that is compared, hashed and printed by that
 * token alone. Its text form is the companion's prefix, the token and a closing parenthesis.
 */
package app.graphql.model

import strings.StringAppender

class ButtonData(val impressionToken: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonData) return false
        if (impressionToken != other.impressionToken) return false
        return true
    }

    override fun hashCode(): Int {
        // A null token hashes to 0, which matches equals treating two null tokens as equal.
        return impressionToken?.hashCode() ?: 0
    }

    override fun toString(): String {
        val sb = StringBuilder(toStringPrefix)
        return StringAppender.appendChar(sb, impressionToken, ')')
    }

    companion object {
        lateinit var toStringPrefix: String

        fun initStrings(_static: Boolean) {
            if (_static) initStrings(false)
            toStringPrefix = StringDecoder.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
