/*
 * Receives the ReadResult of a read request, and can be written as a lambda.
 */
package app.zenvadex

fun interface ReadCallback {
    fun onResult(readResult: ReadResult)
}
