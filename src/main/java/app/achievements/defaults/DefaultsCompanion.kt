package app.achievements.defaults

/** The shared, empty holder that [AchievementDefaults.emptyBuilder] names. */
class DefaultsCompanion(@Suppress("UNUSED_PARAMETER") marker: Any?)
