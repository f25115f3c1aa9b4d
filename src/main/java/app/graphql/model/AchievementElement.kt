package app.graphql.model

// An element of a page with its feature and playback configuration.
data class AchievementElement(
    val upiFeatureKey: String,
    val upiFeatureName: String,
    val isHeroRotatorOption: String,
    val isSocialEnabled: Boolean,
    val isSocialExpiredEnabled: Boolean,
    val isSocialMastheadEnabled: Boolean,
    val assetId: String,
    val primaryImageUrl: PrimaryImage,
    val picture: PlaybackUpiFeatureProperties,
    val playbackUPIFileData: PlaybackUIFileData,
    val playbackUIProperties: PlaybackUIProperties,
)
