/*
 * Only DEFAULT exists, so every stored ordinal is 0.
 */
package app.achievements.query

/** The kind of an achievement, stored by its ordinal. */
enum class AchievementCategory {
    DEFAULT,
}
