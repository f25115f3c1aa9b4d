package app.graphql.model

// An achievement as ItemAdapter reads it: its name, its details and the player's state of it.
data class ItemData2(
    val name: String,
    val firstItem: AchievementEdge?,
    val secondItem: AchievementStatusHolder,
)
