/*
 * Holds a required type name, an ItemData summary and a MovieHolder artwork, with equality,
 * hashing and text form over all three. The companion assigns the prefix, the two separators and
 * three parameter-name strings at class load through initStrings.
 */
package app.graphql.model

class GameCard(
    __typename: String,
    gameSummary: ItemData,
    gameArtwork: MovieHolder,
) {
    val typename: String

    val summary: ItemData

    val artwork: MovieHolder

    init {
        // The constructor parameters __typename, gameSummary and gameArtwork are stored as
        // typename, summary and artwork.
        this.typename = __typename
        this.summary = gameSummary
        this.artwork = gameArtwork
    }

    override fun toString(): String {
        // The format is prefix, typename, first separator, summary, second separator, artwork,
        // then ')'.
        return StringBuilder(toStringPrefix).append(
            typename
        ).append(toStringSeparator1).append(
            summary
        ).append(toStringSeparator2).append(
            artwork
        ).append(')').toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameCard) {
            return false
        }
        // The fields are compared in declaration order, and the first mismatch returns false.
        if((typename == other.typename).not()){
            return false
        }
        if((summary == other.summary).not()){
            return false
        }
        if((artwork == other.artwork).not()){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // All fields are non-null, so each hash is used directly. Hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        val result = typename.hashCode()
        val result1 = result * 31
        val result2 = (result1 + summary.hashCode()) * 31
        return result2 + artwork.hashCode()
    }

    companion object {
        private lateinit var typenameParamName: String

        private lateinit var summaryParamName: String

        private lateinit var gameArtworkParamName: String

        private lateinit var toStringPrefix: String

        private lateinit var toStringSeparator1: String

        private lateinit var toStringSeparator2: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(v: Boolean = false) {
            if (v) {
                this.initStrings(false)
            }
            toStringPrefix = DetailAdapter.decode("")
            typenameParamName = DetailAdapter.decode("")
            toStringSeparator1 = DetailAdapter.decode("")
            gameArtworkParamName = DetailAdapter.decode("")
            toStringSeparator2 = DetailAdapter.decode("")
            summaryParamName = DetailAdapter.decode("")
        }
    }
}
