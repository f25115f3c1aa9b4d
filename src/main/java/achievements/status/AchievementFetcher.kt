/*
 * Loads the achievement list for one profile through a GraphQL query and turns each returned node
 * into an AchievementEntry wrapped in an AchievementListResult. fetchAchievements checks the
 * profile, runs the query and hands the item list to toAchievementList. Apollo failures become
 * status-only results and are logged through the reporter. toAchievementList takes hidden, locked
 * and marked flags from the card's type name, parses timestamps with DateFormats.EMPTY and maps
 * them onto entry fields.
 */
package achievements.status

import achievements.status.AchievementListResult.AchievementListStatusResult
import achievements.status.AchievementListResult.AchievementListSuccessResult
import app.achievements.AchievementStatus2
import app.achievements.DateFormats
import app.achievements.logging.AchievementEventLoggerImpl
import app.achievements.logging.ErrorReporter
import app.achievements.query.AchievementCategory
import app.achievements.query.AchievementState
import app.graphql.model2.FindEntryQuery
import app.graphql.model2.NodeRef
import app.graphql.types.ObjectTypeHolder102
import app.graphql.types.ObjectTypeNoInterfacesAlt
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class AchievementFetcher(
        @JvmField val profileId: String?,
        @JvmField val repository: GraphQLRepository,
        @JvmField val reporter: ErrorReporter,
) {
    /**
     * Returns NO_PROFILE without querying when profileId is null. Exceptions other than
     * ApolloException are not caught and reach the caller. The failure path casts reporter to
     * AchievementEventLoggerImpl, so it needs that implementation.
     */
    suspend fun fetchAchievements(): AchievementListResult {
        if (profileId == null) {
            return AchievementListStatusResult(AchievementStatus2.NO_PROFILE)
        }

        val response = try {
            val query = FindEntryQuery()
            val response = repository.runQuery(query, profileId)
            // Missing response data leaves the list null, which toAchievementList reports as
            // NOT_FOUND rather than as an error.
            val list = response.data?.items
            list.toAchievementList(profileId)
        } catch (ex: ApolloException) {
            // ApolloNetworkException is a subtype of ApolloException, so it is tested inside the
            // catch; every other Apollo failure maps to REQUEST_FAILED.
            val status = if (ex is ApolloNetworkException) {
                AchievementStatus2.NETWORK_ERROR
            } else {
                AchievementStatus2.REQUEST_FAILED
            }
            (reporter as AchievementEventLoggerImpl).logError(status, AchievementActionType.listAchievements, null, ex)
            AchievementListStatusResult(status)
        }
        return response
    }

    fun List<NodeRef>?.toAchievementList(profileKey: String): AchievementListResult =
        if (this == null || isEmpty()) {
            AchievementListStatusResult(AchievementStatus2.NOT_FOUND)
        } else {
            Log.debug(
                StringDecoder.decode(""),
                StringDecoder.decode("") + size + StringDecoder.decode("") + this[0].node
            )
            // Each node becomes one entry, in the same order. The timestamp variables below stay 0
            // when their source field is absent.
            map { nodeRef ->
                val node = nodeRef.node
                val card = node.secondItem.userCard
                var pendingPts = 0L
                var earnedPts = 0L
                var createdTs = 0L
                // Every card that is not of the unlocked type counts as locked.
                val (hidden, locked, marked) = when (card.name) {
                    // For an unlocked card both flags are false. unlockedAt fills createdTs, and
                    // markedReadAt, when present, fills earnedPts and sets marked; these
                    // assignments happen inside the when, before the Triple is returned.
                    ObjectTypeHolder102.type.name -> {
                        if (card.avatar?.unlockedAt != null) {
                            createdTs = DateFormats.EMPTY.parse(
                                card.avatar.unlockedAt.toString(),
                                AchievementActionType.listAchievements, node.name, reporter
                            )
                        }

                        if (card.avatar?.markedReadAt != null) {
                            earnedPts = DateFormats.EMPTY.parse(
                                card.avatar.markedReadAt.toString(),
                                AchievementActionType.listAchievements, node.name, reporter
                            )
                            Triple(false, false, true)
                        } else {
                            Triple(false, false, false)
                        }
                    }
                    // For a locked card, hidden follows the badge's isHidden, and a missing badge
                    // counts as not hidden. For example, a badge with isHidden true gives (true,
                    // true, false) to resolveState.
                    ObjectTypeNoInterfacesAlt.schemaType.name -> {
                        val badge = card.badge
                        if (badge != null) {
                            Triple(first = badge.isHidden, second = true, third = false)
                        } else {
                            Triple(false, true, false)
                        }
                    }
                    else -> Triple(false, true, false)
                }
                // definition may be null, so every read from it is null-safe; in that case
                // pendingPts stays 0.
                val definition = node.firstItem?.achievementDefinition
                if (definition?.bMessage != null) {
                    pendingPts = DateFormats.EMPTY.parse(
                        definition.bMessage.toString(),
                        AchievementActionType.listAchievements, node.name, reporter
                    )
                }

                // createdTs goes to startTime, earnedPts to endTime and pendingPts to unlockTime.
                // Status, progress, points and level are fixed defaults, and sortOrder falls back
                // to 0 when position is null.
                AchievementEntry(
                    achievementId = profileKey,
                    title = node.name,
                    description = definition?.label,
                    iconUrl = definition?.description,
                    imageUrl = definition?.link,
                    category = definition?.aMessage?.toString(),
                    tag = definition?.dMessage?.toString(),
                    startTime = createdTs,
                    endTime = earnedPts,
                    unlockTime = pendingPts,
                    status = AchievementCategory.DEFAULT,
                    rewardId = null,
                    progressValue = 0L,
                    rarity = AchievementState.rules.resolveState(hidden, locked, marked),
                    points = 0,
                    level = 0,
                    sortOrder = definition?.position ?: 0
                )
            }.run {
                // This is reached only with a non-empty list, so a success result here always
                // carries at least one entry.
                AchievementListSuccessResult(this)
            }
        }
}
