/*
 * Four outcomes; a network failure is kept apart from other errors.
 */
package status

/** How a discovery page or section fetch ended. */
enum class ResultStatus {
    SUCCESS,
    EMPTY,
    NETWORK_ERROR,
    ERROR,
}
