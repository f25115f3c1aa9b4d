/*
 * Receives the ResolveResult of a conflict resolution, and can be written as a lambda.
 */
package app.zenvadex

fun interface ResolveCallback {
    fun onResult(resolveResult: ResolveResult)
}
