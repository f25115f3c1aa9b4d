package types

/** The kind of a locked achievement's status. */
abstract class AchievementType
