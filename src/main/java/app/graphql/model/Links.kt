/*
 * Holds a preferred and a default language string, both required, with equality, hashing and text
 * form over the two. The companion sets the toString prefix and suffix, plus two parameter-name
 * strings, at class load through initStrings.
 */
package app.graphql.model

class Links(
    preferredLanguageForGame: String,
    defaultLanguageForGame: String,
) {
    val preferredLanguage: String
    val defaultLanguage: String

    init {
        // The constructor parameters ending in ForGame are stored without that ending.
        this.preferredLanguage = preferredLanguageForGame
        this.defaultLanguage = defaultLanguageForGame
    }

    override fun toString(): String {
        // toStringSuffix sits between the two values, and ')' closes the text, giving prefix,
        // preferred, suffix, default, ')'.
        return StringBuilder(toStringPrefix).append(
            preferredLanguage
        ).append(toStringSuffix).append(
            defaultLanguage
        ).append(')').toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Links) {
            return false
        }
        if((preferredLanguage == other.preferredLanguage).not()){
            return false
        }
        if((defaultLanguage == other.defaultLanguage).not()){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Both strings are non-null, so their hashes combine directly. Hashes 1 and 2 give 1*31+2
        // = 33.
        val result = preferredLanguage.hashCode()
        val result1 = result * 31
        return result1 + defaultLanguage.hashCode()
    }

    companion object {
        private lateinit var defaultLanguageParamName: String

        private lateinit var preferredLanguageParamName: String

        private lateinit var toStringPrefix: String

        private lateinit var toStringSuffix: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(v: Boolean = false) {
            if (v) {
                this.initStrings(false)
            }
            preferredLanguageParamName = DetailAdapter.decode("")
            toStringPrefix = DetailAdapter.decode("")
            toStringSuffix = DetailAdapter.decode("")
            defaultLanguageParamName = DetailAdapter.decode("")
        }
    }
}
