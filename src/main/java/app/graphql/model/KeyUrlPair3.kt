/*
 * Nullable key and URL compared field by field. The text form is the prefix, key, separator, url
 * and ')'. The prefix and separator are assigned in the companion's init block before any instance
 * exists.
 */
package app.graphql.model

import strings.StringAppender

class KeyUrlPair3(val key: String?, val url: String?) {
    override fun toString(): String {
        val sb = StringBuilder(toStringPrefix)
        sb.append(key)
        sb.append(separatorKeyUrl)
        return StringAppender.appendChar(sb, url, ')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyUrlPair3) return false
        if (key != other.key) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        // The order of the fields matters. Hashes 1 and 2 give 1*31+2 = 33, but swapping them
        // gives 2*31+1 = 63, so swapped key and url values usually hash apart.
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    companion object {
        lateinit var separatorKeyUrl: String
        lateinit var toStringPrefix: String

        fun initStrings(_static: Boolean) {
            if (_static) initStrings(false)
            separatorKeyUrl = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
