package app.graphql.model

// How many background files play, and whether they loop.
data class BackgroundPlaybackFileLimits(
    val minCount: Int,
    val maxCount: Int,
    val value: String,
    val enabled: Boolean,
)
