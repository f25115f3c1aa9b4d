package com.netflix.games.progression.achievements.uiInfra.api
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow
interface AchievementsRepo { fun getAchievementCounts(): Flow<AchievementCount> }
