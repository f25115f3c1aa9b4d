package ssostate

/**
 * The state the single sign-on flow keeps across its attempts in one session of the game.
 */
class SsoSessionState
