/*
 * Room schema version 2 with one entity, AchievementEntry; changing that entity needs a version
 * bump and a migration.
 */
package com.netflix.games.progression.achievements.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.achievements.query.AchievementDao

/** The achievements of the game's profiles. */
@Database(entities = [AchievementEntry::class], version = 2)
abstract class AchievementDatabase : RoomDatabase() {
    abstract fun achievementDao(): AchievementDao
}
