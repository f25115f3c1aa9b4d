/*
 * Bridges an optional AchievementManager to the AchievementsRepo interface. Entries are converted
 * to UI Achievement models by toAchievement. When the data source is null, every method returns an
 * empty or zeroed result instead of failing.
 */
package achievements2

import achievements.AchievementSyncer
import achievements.AchievementManager as AchievementRepository
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import ui.items.ItemList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.achievements.AchievementManager
import app.achievements.DateFormats
import app.achievements.query.AchievementState
import states.LockedType

internal class AchievementsRepository internal constructor(dataSource: AchievementManager?) : AchievementsRepo {

    @JvmField
    val dataSource: AchievementManager? = dataSource

    companion object {

        /**
         * The rarity field decides the locked state. A locked entry shows iconUrl and category,
         * with a locked status that carries the hidden flag. An unlocked entry shows imageUrl and
         * tag, with its startTime parsed into a date (or null) and the expired flag. A null URL or
         * description becomes an empty string.
         */
        @JvmStatic
        fun toAchievement(param: AchievementEntry) = Achievement(
            param.title,
            param.description.orEmpty(),
            (if (AchievementState.rules.isLockedState(param.rarity)) param.iconUrl else param.imageUrl).orEmpty(),
            if (AchievementState.rules.isLockedState(param.rarity)) param.category else param.tag,
            if (AchievementState.rules.isLockedState(param.rarity)) AchievementStatus.TypedStatus(
                LockedType.instance,
                AchievementState.rules.isHiddenState(param.rarity)
            ) else AchievementStatus.UnlockedStatus(
                param.startTime?.let { DateFormats.EMPTY.toDate(it) },
                AchievementState.rules.isExpiredState(param.rarity)
            )
        )

    }

    /**
     * Returns an empty list when there is no data source or no current profile.
     */
    suspend fun getAchievements(): List<Achievement> =
        (dataSource as AchievementManager?)?.let {
            val profileGuid = it.userAgent?.currentProfileGuid ?: return emptyList()
            // The sync runs before the entries are read, so the returned list reflects it.
            AchievementSyncer.syncAchievements(profileGuid, it.context, it.primarySetting, it.secondarySetting)
            it.primarySetting.removeEntry(profileGuid)
        }?.map { toAchievement(it) }
            ?: emptyList()

    override fun getAchievementCounts(): Flow<AchievementCount> =
        (dataSource as AchievementManager?)?.let {
            // A new AchievementRepository is built on each call from the data source's context,
            // user agent and both settings; with no data source the flow emits a single zero
            // count.
            AchievementRepository(it.context, it.userAgent, it.primarySetting, it.secondarySetting).observeCounts()
        } ?: flowOf(AchievementCount(0, 0))

    /**
     * Each emitted entry list is converted element by element; with no data source the flow emits
     * one empty list.
     */
    override fun watchAchievements(itemList: ItemList): Flow<List<Achievement>> =
        (dataSource as AchievementManager?)?.let {
            AchievementRepository(it.context, it.userAgent, it.primarySetting, it.secondarySetting).observeAchievements(itemList)
        }?.map { flowParam ->
            flowParam.map { entryParam ->
                toAchievement(entryParam)
            }
        } ?: flowOf(emptyList())

    /**
     * Upserts the entries into the primary setting; does nothing when the data source is null.
     */
    suspend fun saveAchievements(param: ArrayList<AchievementEntry>) {
        (dataSource as AchievementManager?)?.apply {
            primarySetting.upsertEntries(param)
        }
    }
}
