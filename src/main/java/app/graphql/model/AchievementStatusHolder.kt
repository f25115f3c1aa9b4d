/*
 * Holds one achievement's typename and the player's card data, with value equality over both
 * fields and a toString built from companion strings. The companion's init block runs
 * initStrings(false), so the lateinit prefix and separator are set before toString reads them;
 * reading one that is still unset throws UninitializedPropertyAccessException.
 */
package app.graphql.model

class AchievementStatusHolder(
    
    public val __typename: String,
    
    public val achievementStatus: UserCardData,
) {
    // The player's state of the achievement, as the fetchers read it.
    val userCard: UserCardData
        get() = achievementStatus

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchievementStatusHolder) return false
        if (__typename != other.__typename) return false
        if (achievementStatus != other.achievementStatus) return false
        return true
    }

    /**
     * Combines typename, then status, as 31 * typename hash + status hash. userCard is left out
     * because its getter returns the same reference as achievementStatus.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + achievementStatus.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(__typename)
        append(toStringSeparator)
        append(achievementStatus)
        append(')')
    }

    companion object {
        public lateinit var toStringPrefix:String
        public lateinit var toStringSeparator:String
        public lateinit var achievementStatusNullMessage:String
        public lateinit var typenameNullMessage:String
        @JvmStatic
        public fun initStrings(reset: Boolean) {
            // With reset true, the nested call assigns every string once and the lines below
            // assign them again; the nested call passes false, so it does not recurse further.
            if(reset) initStrings(false)
            typenameNullMessage = DetailAdapter.decode("")
            achievementStatusNullMessage = DetailAdapter.decode("")
            toStringPrefix = DetailAdapter.decode("")
            toStringSeparator = DetailAdapter.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
