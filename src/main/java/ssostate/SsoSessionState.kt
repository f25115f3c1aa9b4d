package ssostate

/**
 * The state the single sign-on flow keeps across its attempts in one session of the game.
 */
class SsoSessionState {
    /** The token the last attempt that the service turned down was made with: it is not tried again. */
    @Volatile
    var rejectedToken: String? = null
}
