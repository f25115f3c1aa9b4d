/*
 * Wraps one optional url string as a value type. Equality compares url, and a null url hashes to
 * 0. toString prints the decoded prefix, the url (null shows as the text null) and a closing
 * parenthesis.
 */
package app.graphql.model

class Url(
    val url: String?
) {
    companion object {
        private lateinit var prefix: String
        init {
            initStrings(false)
        }
        // Decodes the class's string field; with again set it decodes it once more first.
        fun initStrings(again: Boolean) {
            if (again) initStrings(false)
            this.prefix = DetailAdapter.decode("")
        }
    }

    override fun toString(): String {
        return StringBuilder(prefix).append(url).append(')').toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Url) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        // Two instances with null url are equal and both hash to 0.
        return url?.hashCode() ?: 0
    }
}
