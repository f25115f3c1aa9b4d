/*
 * Value holder for one nullable reason string. Equality and hash follow that string, and the text
 * form is the companion's prefix, the reason and a closing parenthesis.
 */
package app.graphql.model

import strings.StringAppender

class FeatureUnavailable(val reason: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureUnavailable) return false
        if (reason != other.reason) return false
        return true
    }

    override fun hashCode(): Int {
        return reason?.hashCode() ?: 0
    }

    override fun toString(): String {
        val sb = StringBuilder(toStringPrefix)
        return StringAppender.appendChar(sb, reason, ')')
    }

    companion object {
        lateinit var toStringPrefix: String

        fun initStrings(_static: Boolean) {
            // Passing true runs the false pass first, so the prefix is assigned twice. The init
            // block passes false, so it assigns once.
            if (_static) initStrings(false)
            toStringPrefix = StringDecoder.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
