/*
 * Holds a type name and an achievement definition fragment, and gives the pair value equality, a
 * hash and a printed form. equals and hashCode use only the two constructor values, so two edges
 * with equal fields are interchangeable as map keys. toString places the fields between texts
 * decoded when the companion first loads.
 */
package app.graphql.model

class AchievementEdge(
    val __typename: String,
    val achievementDefinition: DetailsFragment
) {
    companion object {
        lateinit var toStringPrefix: String
        lateinit var toStringSeparator: String
        lateinit var typenameCheckLabel: String
        lateinit var achievementDefinitionCheckLabel: String

        /**
         * Runs on the first access to the companion, so every lateinit text is set before toString
         * reads it.
         */
        init {
            initStrings(false)
        }

        // Loads the decoded texts; passing true loads them twice.
        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder.decode("")
            toStringSeparator = StringDecoder.decode("")
            typenameCheckLabel = StringDecoder.decode("")
            achievementDefinitionCheckLabel = StringDecoder.decode("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchievementEdge) return false

        val that = other

        if (this.__typename != that.__typename) {
            return false
        }

        if (this.achievementDefinition != that.achievementDefinition) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // For field hashes a and b, the result is a*31+b, and Int overflow wraps silently.
        result = result * 31 + achievementDefinition.hashCode()
        return result
    }

    override fun toString(): String {
        // The output is prefix, typename, separator, definition and a literal ')'.
        return toStringPrefix + __typename + toStringSeparator + achievementDefinition + ')'
    }
}
