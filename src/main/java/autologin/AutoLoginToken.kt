/*
 * Pairs a token status with the token itself, which may be null.
 */
package autologin
import g5.AutoLoginTokenStatus
data class AutoLoginToken(val status: AutoLoginTokenStatus, val token: String?)
