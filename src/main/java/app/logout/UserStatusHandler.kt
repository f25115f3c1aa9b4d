package app.logout

import crash.ErrorReporterProvider
import app.network.StatusConstants
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserStatusHandler(private val playerAccessManager: PlayerAccessManager) : UserStatusListener {

    /**
     * Handles the login event of the user agent.
     */
    override fun onLogin() {
        // Passes the current player ID to the error reporter.
        ErrorReporterProvider.get().setPlayerId(playerAccessManager.userAgent.currentPlayerId)

        // Determines the access state based on the user agent's state.
        val accessState = when (playerAccessManager.userAgent.userState) {
            UserAgent.UserState.b -> AccessState.PROFILE_GATE
            UserAgent.UserState.c -> AccessState.GRANTED
            else -> AccessState.LOGIN_REQUIRED
        }

        // Creates a new PlayerAccessState instance with the determined access state.
        playerAccessManager.accessState = PlayerAccessState(
            accessState,
            StatusConstants.STATUS_t1,
            null,
            null
        )
    }

    /**
     * Handles changes in the user's profile.
     *
     * @param success A boolean indicating whether the profile change was successful.
     */
    override fun onProfileChange(success: Boolean) {
        if (success) {
            // Passes the current player ID to the error reporter.
            ErrorReporterProvider.get().setPlayerId(playerAccessManager.userAgent.currentPlayerId)

            // Resets the menus.
            try {
                playerAccessManager.gameAppContext.sdkUi.resetAllNetflixMenus()
            } catch (e: Throwable) {
                // Logs the error if resetting the menus fails.
                Log.errorFormat(logTag, e, profileErrorMessage)
            }
        }
    }

    /**
     * Handles a logout event.
     *
     * @param logoutReason The reason for the logout.
     */
    override fun onLogout(logoutReason: UserAgent.LogoutReason) {
        // Passes the current player ID to the error reporter.
        ErrorReporterProvider.get().setPlayerId(playerAccessManager.userAgent.currentPlayerId)

        // Clears all menus.
        try {
            playerAccessManager.gameAppContext.sdkUi.clearAllNetflixMenus()
        } catch (e: Throwable) {
            // Logs any error that occurs while clearing the menus.
            Log.errorFormat(logTag, e, logoutErrorTag)
        }

        // Updates the player access state to reflect the logout.
        playerAccessManager.accessState = PlayerAccessState(
            AccessState.LOGIN_REQUIRED,
            StatusConstants.STATUS_t1,
            logoutReason.getLabel(),
            null
        )

        // Logs the logout event.
        val message = logoutMessagePrefix + logoutReason
        Log.debug(logTag, logMessagePrefix + message)

        // Notifies listeners of the player state change on the main thread.
        playerAccessManager.launch(Dispatchers.Main) {
            PlayerStateNotifier(playerAccessManager)(this)
        }
    }

    /**
     * Called when the user's current profile is ready to use.
     * Runs an access check and then notifies listeners of the player state change on the main thread.
     */
    override fun onCurrentProfileReadyToUse() {
        Log.debug(logTag, readyMessage)

        playerAccessManager.launch {
            playerAccessManager.runAccessCheck(accessCheckReason)

            Log.debug(logTag, profileReadyLogMessage)

            // Notifies listeners of the player state change on the main thread.
            playerAccessManager.launch(Dispatchers.Main) {
                PlayerStateNotifier(playerAccessManager)(this)
            }
        }
    }

    companion object {
        private lateinit var nullCheckMessage:String

        private lateinit var logoutErrorTag:String

        private lateinit var logoutReasonName:String

        private lateinit var logoutMessagePrefix:String

        private lateinit var logTag:String

        private lateinit var logMessagePrefix:String

        private lateinit var profileErrorMessage:String

        private lateinit var readyMessage:String

        private lateinit var accessCheckReason:String

        private lateinit var profileReadyLogMessage:String

        init {
            initStrings()
        }

        fun initStrings(flag: Boolean=false){
            if(flag){
                initStrings()
            }
            nullCheckMessage = StringDecoder.decode("")
            logoutErrorTag = StringDecoder.decode("")
            logoutReasonName = StringDecoder.decode("")
            logoutMessagePrefix = StringDecoder.decode("")
            logTag = StringDecoder.decode("")
            logMessagePrefix = StringDecoder.decode("")
            profileErrorMessage = StringDecoder.decode("")
            readyMessage = StringDecoder.decode("")
            accessCheckReason = StringDecoder.decode("")
            profileReadyLogMessage = StringDecoder.decode("")
        }
    }
}
