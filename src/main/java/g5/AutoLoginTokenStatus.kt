/*
 * Holds just two outcomes, SUCCESS and FAILURE, with no data attached.
 */
package g5
enum class AutoLoginTokenStatus { SUCCESS, FAILURE }
