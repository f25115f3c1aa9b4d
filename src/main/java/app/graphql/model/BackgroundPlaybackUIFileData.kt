package app.graphql.model

// A background file with its limits, or the error shown instead.
data class BackgroundPlaybackUIFileData(
    val value: String,
    val limits: BackgroundPlaybackFileLimits,
    val error: BackgroundPlaybackUIErrorData?,
)
