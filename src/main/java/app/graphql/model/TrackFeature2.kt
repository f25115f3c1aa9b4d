/*
 * Pairs an optional track number with an optional feature string, compared and hashed by both
 * values. toString uses two labels that the companion decodes when the class is initialized.
 */
package app.graphql.model

class TrackFeature2(
        val trackId: Int?,
        val feature: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackFeature2) return false

        if (trackId != other.trackId) return false
        if (feature != other.feature) return false

        return true
    }

    override fun hashCode(): Int {
        // A null trackId or feature contributes 0. For example, trackId 5 with a null feature
        // hashes to 5 × 31 + 0 = 155.
        var result = trackId.hashCode()
        result = 31 * result + feature.hashCode()
        return result
    }

    /**
     * Null values are written as the text null between the prefix and the separator.
     */
    override fun toString() = StringBuilder(toStringPrefix)
            .append(trackId)
            .append(toStringSeparator)
            .append(feature)
            .append(')')
            .toString()

    companion object {
        private lateinit var toStringSeparator: String
        private lateinit var toStringPrefix: String

        init {
            initConstants(autoCall = false)
        }

        // Decodes the labels used by toString.
        @JvmStatic
        fun initConstants(autoCall: Boolean) {
            if (autoCall) initConstants(false)

            // Both labels are assigned together from the companion init block, before any
            // toString.
            toStringSeparator = DetailAdapter.decode("")
            toStringPrefix = DetailAdapter.decode("")
        }
    }
}
