/*
 * Receives the GetIdsResult of a slot-id listing, and can be written as a lambda.
 */
package app.zenvadex

fun interface GetIdsCallback {
    fun onResult(getIdsResult: GetIdsResult)
}
