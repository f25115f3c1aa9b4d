/*
 * One nullable property: the navigation session logger for the sign-in screens.
 */
package adapter

import app.nav.AchievementDao

/**
 * Hands out the navigation session logger the sign-in screens report their views to.
 */
interface NullableLongAdapter {
    val sessionLogger: AchievementDao?
}
