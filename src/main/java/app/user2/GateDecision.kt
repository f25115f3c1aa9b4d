/*
 * Six decisions: NONE opens no page, and the three from ALLOW on answer whether the profile may go
 * on.
 */
package app.user2

/** Which page of the menu the account's settings open before play, if any. */
enum class GateDecision {
    NONE,
    HOME,
    PROFILE_GATE,

    /** After play: the profile may go on. */
    ALLOW,
    ALLOW_WITH_SHARED_LOGOUT_WARNING,
    DENY_BECAUSE_PROFILE_OUT_OF_POST_PLAY,
}
