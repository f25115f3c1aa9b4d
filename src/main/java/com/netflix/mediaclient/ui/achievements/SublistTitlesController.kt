/*
 * Turns a profile's achievement list into Epoxy models. Each achievement's status picks its
 * sublist, and the controller rebuilds the whole list from that grouping each time new data is
 * set.
 */
package com.netflix.mediaclient.ui.achievements

import com.airbnb.epoxy.TypedEpoxyController
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.achievements.epoxy_models.achievementCard
import com.netflix.mediaclient.ui.achievements.epoxy_models.offline
import com.netflix.mediaclient.ui.epoxy_models.api.text
import com.netflix.nfgsdk.R

/**
 * TypedStatus maps to LOCKED and UnlockedStatus maps to UNLOCKED. The when has no else branch, so
 * any new status subtype needs a sublist here before the code compiles.
 */
fun AchievementStatus.getSublistType(): SublistTitlesController.SublistType {
    return when (this) {
        is AchievementStatus.TypedStatus -> SublistTitlesController.SublistType.LOCKED
        is AchievementStatus.UnlockedStatus -> SublistTitlesController.SublistType.UNLOCKED
    }
}

/**
 * The panel's list: the profile's achievements in order, under a title for each sublist (unlocked ones
 * first, then locked ones, which are shown dimmed); the offline notice when there is no list (null).
 */
class SublistTitlesController : TypedEpoxyController<List<Achievement>?>() {
    enum class SublistType(val titleRes: Int, val opacity: Float) {
        UNLOCKED(R.string.achievements_sublist_unlocked, 1f),
        LOCKED(R.string.achievements_sublist_locked, 0.5f),
    }

    override fun buildModels(data: List<Achievement>?) {
        if (data == null) {
            offline { id(SublistTitlesController::class.java.name) }
            return
        }
        // Sorting happens before grouping, and groupBy keeps encounter order, so each sublist
        // stays sorted.
        val sublists = data.sorted().groupBy { it.status.getSublistType() }
        // The loop follows enum declaration order, which is what puts the unlocked sublist above
        // the locked one.
        SublistType.entries.forEach { type ->
            val achievements = sublists[type].orEmpty()
            // A sublist with no items gets no title. An empty (non-null) list builds no models at
            // all, not even the offline notice.
            if (achievements.isEmpty()) return@forEach
            text {
                id(type.name)
                stringId(type.titleRes)
            }
            achievements.forEachIndexed { position, achievement ->
                achievementCard {
                    id(achievement.key)
                    title(achievement.title)
                    description(achievement.description)
                    achievementImageUrl(achievement.iconUrl)
                    sublistType(type)
                    opacity(type.opacity)
                    // The position restarts at 0 for each sublist.
                    posInSublist(position)
                }
            }
        }
    }
}
