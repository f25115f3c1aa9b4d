package sso

/** How a single sign-on attempt ended. */
enum class SsoFlowState {
    /** The player is signed in with another game's token. */
    SIGNED_IN,

    /** A token was there but signing in with it failed. */
    FAILED,

    /** Single sign-on could not be tried (turned off, no token, not supported, cancelled). */
    UNAVAILABLE,
}
