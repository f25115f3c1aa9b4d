/*
 * Value object that pairs a GraphQL typename with a non-null Leaderboard entry. equals tests
 * typename, then leaderboardEntry, and hashCode combines them in the same order. toString prints
 * the prefix, typename, separator, entry and ')'. The companion's init calls initConstants once
 * and loads four lateinit strings; toString reads the prefix and separator.
 */
package app.graphql.model

class LeaderboardNode(
  val typename: String,
  val leaderboardEntry: Leaderboard
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LeaderboardNode) {
            return false
        }
        if ((this as LeaderboardNode).typename != other.typename) {
            return false
        }
        // Delegates to Leaderboard.equals, so equality goes only as deep as that class defines.
        if ((this as LeaderboardNode).leaderboardEntry != other.leaderboardEntry) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: a typename hashing to 1 and an entry hashing to 2 give 1 * 31 + 2 = 33; large
        // values wrap in Int.
        return ((((this as LeaderboardNode).typename.hashCode()) * 31 + ((this as LeaderboardNode).leaderboardEntry.hashCode())))
    }

    override fun toString(): String {
        return StringBuilder(leaderboardToStringPrefix).append((this as LeaderboardNode).typename).append(leaderboardToStringSeparator).append((this as LeaderboardNode).leaderboardEntry).append(')').toString()
    }

    companion object {
        lateinit var typenameParamMessage: String

        lateinit var leaderboardToStringPrefix: String

        lateinit var leaderboardEntryParamMessage: String

        lateinit var leaderboardToStringSeparator: String

        init {
            initConstants(false)
        }

        // Loads the encoded string constants; true loads them once more beforehand.
        @JvmStatic
        fun initConstants(init: Boolean) {
            if (init) initConstants(false)
            typenameParamMessage = DetailAdapter.decode("")
            leaderboardToStringPrefix = DetailAdapter.decode("")
            leaderboardEntryParamMessage = DetailAdapter.decode("")
            leaderboardToStringSeparator = DetailAdapter.decode("")
        }
    }
}
