/*
 * errorType and errorMessage may be null; only errorCode is always given.
 */
package app.logout

/** Hears why a GraphQL request of the access API failed, to report it. */
interface RequestFailureListener {
    fun logFailure(errorCode: Int, errorType: String?, errorMessage: String?)
}
