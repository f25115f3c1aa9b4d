/*
 * A data class with a hand-written toString; equality and hashing still come from trackId and
 * feature.
 */
package app.graphql.model

// A section's rating (read and written by NumberedLabelAdapter): its track id and its feature.
data class NumberedLabel(
    val trackId: Int?,
    val feature: String?,
) {
    /**
     * Nulls print as null, so a label with neither value gives the prefix, null, the feature
     * label, null and a closing parenthesis.
     */
    override fun toString(): String = StringBuilder(toStringPrefix).append(trackId)
        .append(featureLabel).append(feature)
        .append(')').toString()

    companion object {
        lateinit var toStringPrefix: String
        lateinit var featureLabel: String

        fun initStrings(_static: Boolean) {
            if (_static) initStrings(false)
            toStringPrefix = StringDecoder.decode("")
            featureLabel = StringDecoder.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
