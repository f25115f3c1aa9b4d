/*
 * Reads AchievementStateRules.stateMap on every call, not AchievementState.byId.
 */
package app.achievements.query

/** Finds a stored [AchievementState] by its id (null for an unknown one). */
object AchievementStateLookup {
    @JvmStatic
    fun fromId(id: Int): AchievementState? = AchievementStateRules.stateMap()[id]
}
