package app.graphql.model

// The assets the playback UI navigates between.
data class PlaybackUIProperties(
    val assetId: String,
    val nextAssetId: String,
)
