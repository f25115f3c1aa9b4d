package app.graphql.model

// When the player unlocked an achievement, and when they saw it (null while unseen).
data class UnlockRecord(
    val unlockedAt: Any,
    val markedReadAt: Any?,
)
