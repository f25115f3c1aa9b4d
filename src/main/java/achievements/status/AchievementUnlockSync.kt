package achievements.status

import app.achievements.AchievementStatus2
import app.achievements.DateFormats
import app.achievements.logging.AchievementEventLoggerImpl
import app.achievements.logging.ErrorReporter
import app.achievements.query.AchievementState
import app.dispatch.DispatcherHolder
import app.graphql.model2.MultiFragmentData
import app.graphql.model2.UnlockAchievementsData
import app.graphql.model2.UnlockVariables
import app.graphql.types.ObjectTypeBareTenth
import app.graphql.types.ObjectTypeDefsNu
import app.graphql.types.ObjectTypeHolder
import app.graphql.types.StringPairInput
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

/** ******************************************************
 * Sends a GraphQL request to the server to unlock the
 * given achievements for a particular user
 *
 * NOTE: If there is no account id or the request fails,
 *       every achievement is returned with an error status
 *
 * @param accountId The account id of the user, or null
 * @param entries The achievements to unlock
 * @param repository The holder object for the GraphQL queries
 * @param errorReporter Receives the errors found along the way
 ***********************************************************/
class AchievementUnlockSync(val accountId: String?, val entries: List<AchievementEntry>,
                            val repository: GraphQLRepository, val errorReporter: ErrorReporter) {

    /** ******************************************************
     * Sends the unlocks of all entries to the GraphQL server
     * for the current user
     ******************************************************* */
    suspend fun submitUnlocks(): ArrayList<AchievementResult> {
        if (accountId == null)
            return withStatus(AchievementStatus2.NO_PROFILE, entries)

        val achievementInput = entries.map {
            StringPairInput(it.title, DateFormats.EMPTY.currentTimestamp())
        }

        val variables = UnlockVariables(achievementInput)
        return try {
            val data = repository.query(variables, DispatcherHolder.DEFAULT, accountId).data as UnlockAchievementsData?
            parseResponses(data?.results())
        }
        catch (e: ApolloException) {
            // Network failures get their own status, every other failure
            // is reported as a general error
            var status = AchievementStatus2.ERROR
            if (e is ApolloNetworkException)
                status = AchievementStatus2.NETWORK_ERROR

            (errorReporter as AchievementEventLoggerImpl).logError(status, AchievementActionType.achievementUnlock, entries.toString(), e)
            withStatus(status, entries)
        }
    }

    /** *****************************************************
     * Wraps every given AchievementEntry in an error result
     * with the given AchievementStatus
     *
     * @param status The status to return
     * @param items The list of AchievementEntry objects to convert
     * @return The list of converted results
     ******************************************************* */
    private fun withStatus(status: AchievementStatus2, items: List<AchievementEntry>) = ArrayList<AchievementResult>().apply {
        items.forEach {
            add(AchievementResult.AchievementErrorResult(status, it, null))
        }
    }

    /** ******************************************************
     * Parses a list of AchievementResult objects from the raw
     * GraphQL response data
     *
     * @param items The list of response data
     * @return The list of AchievementResult objects
     */
    fun parseResponses(items: List<MultiFragmentData>?): ArrayList<AchievementResult> {
        if (items == null || items.isEmpty())
            return withStatus(AchievementStatus2.EMPTY_RESPONSE, entries)

        val list = ArrayList<AchievementResult>()
        for (item in items) {
            val entry: AchievementResult? = when (item.typename()) {
                ObjectTypeHolder.type.name -> {
                    val remote = item.unlockDetails()
                    val title = remote?.achievementId()

                    //
                    // Parse the remote behaviorResult
                    //
                    val local = item.unlockDetails()
                    val achievement = findEntry(entries, title)

                    if (local != null && achievement != null) {
                        if (achievement.title != local.achievementId()) {
                            val msg = StringBuilder(errorPrefix).append(achievement.title).append(idSeparator).append(local.achievementId()).append(' ').toString()
                            val e = IllegalStateException(msg)

                            (errorReporter as AchievementEventLoggerImpl).logError(AchievementStatus2.ERROR, AchievementActionType.achievementUnlock, local.achievementId(), e)
                            null
                        }
                        else {
                            val entry = achievement.copy(
                                unlockTime = DateFormats.EMPTY.parse(local.timestamp().toString(),
                                    AchievementActionType.achievementUnlock, achievement.title, errorReporter),
                                rarity = AchievementState.unlocked,
                            )
                            AchievementResult.AchievementSuccessResult(entry)
                        }
                    }
                    else null
                }
                ObjectTypeDefsNu.type.name -> {
                    val local = item.errorDetails()
                    val title = local?.achievementId()
                    val reason = local?.reason()
                    val status = AchievementStatus2.GENERAL_ERROR

                    val entry = findEntry(entries, title)
                    if (entry != null)
                        AchievementResult.AchievementErrorResult(status, entry, reason)
                    else null
                }
                ObjectTypeBareTenth.type.name -> {
                    val local = item.errorDetails()
                    val title = local?.achievementId()
                    val reason = local?.reason()
                    val status = AchievementStatus2.OPERATION_ERROR

                    val entry = findEntry(entries, title)
                    if (entry != null)
                        AchievementResult.AchievementErrorResult(status, entry, reason)
                    else null
                }
                else -> null
            }

            if (entry != null)
                list.add(entry)
        }

        return list
    }

    companion object {
        //
        // Message parts for the id mismatch error, decoded once when the class loads
        //
        private lateinit var errorPrefix: String
        private lateinit var idSeparator: String

        init {
            initStrings(false)
        }

        fun initStrings(first: Boolean) {
            if (first)
                initStrings(false)

            errorPrefix = StringDecoder.decode("")
            idSeparator = StringDecoder.decode("")
        }
    }
}

private fun findEntry(list: List<AchievementEntry>, title: String?): AchievementEntry? {
    for (entry in list)
        if (entry.title == title)
            return entry
    return null
}
