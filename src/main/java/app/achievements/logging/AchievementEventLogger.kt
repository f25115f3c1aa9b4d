/*
 * Forwards achievement list and unlock outcomes to the CL Logger as AchievementEventEnd events.
 * When the object is first loaded, initStrings assigns four parameter strings through the decoder
 * in AchievementEventLoggerImpl. logListAchievements hands its work to the implementation's method
 * of the same name. logUnlock builds its event here and tags it with the current game-play session
 * id.
 */
package app.achievements.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventEnd
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.progression.achievements.Achievement
import com.netflix.mediaclient.service.NetflixPlatformProvider
import app.achievements.AchievementStatus2

/**
 * Encapsulates Achievements related CL logging.
 */
internal object AchievementEventLogger {

    //region properties

    private var unsupportedErrorMsg = ""
    private var unsupportedDefaultMsg = ""
    private var gameParamName = ""
    private var stringParamName = ""

    //endregion

    //region initialisation

    init {
        // Runs on first access to the object, so the string fields are assigned before any caller
        // can reach its methods.
        initStrings()
    }

    @JvmStatic
    fun initStrings(decode: Boolean = false) {
        // With decode true, the nested default call assigns every field and the lines below then
        // assign them again with the same decodeString inputs.
        if (decode) {
            initStrings()
        }
        unsupportedErrorMsg = AchievementEventLoggerImpl.decodeString("")
        unsupportedDefaultMsg = AchievementEventLoggerImpl.decodeString("")
        gameParamName = AchievementEventLoggerImpl.decodeString("")
        stringParamName = AchievementEventLoggerImpl.decodeString("")
    }

    //endregion
    
    //region public CL helper functions

    @JvmStatic
    fun logListAchievements(
        impl: ErrorReporter,
        platformError: AchievementStatus2,
        achievements: List<Achievement>?,
        success: Boolean,
        achievementMetadata: AchievementMetadata? = null
    ) {
        (impl as AchievementEventLoggerImpl).logListAchievements(
            platformError,
            achievements,
            success,
            achievementMetadata
        )
    }

    /**
     * Records a single unlock. The index is widened to Long, the name is wrapped in a one-element
     * array, and platformError supplies its name as the status string.
     */
    @JvmStatic
    fun logUnlock(
        impl: ErrorReporter,
        platformError: AchievementStatus2,
        achievementName: String,
        activeAchievementsIndex: Int,
        success: Boolean,
        achievementMetadata: AchievementMetadata? = null
    ) {
        (impl as AchievementEventLoggerImpl).javaClass
        val event = AchievementEventEnd(
            success,
            activeAchievementsIndex.toLong(),
            platformError.name,
            arrayOf(achievementName),
            AchievementActionType.achievementUnlock,
            achievementMetadata,
            null,
            NetflixPlatformProvider.getGamePlaySessionId()
        )
        // The event is logged whether success is true or false, because the outcome travels inside
        // the event itself.
        Logger.logEvent(event)
    }

    //endregion
}
