package app.nav

/**
 * Keeps the navigation sessions of the SDK's screens: which view each activity shows and the
 * client-logging session opened for it. [NavSessionHelper] starts and ends them.
 */
interface AchievementDao
