/*
 * Receives the DeleteResult of a delete request; being a fun interface, it can be written as a
 * lambda.
 */
package app.zenvadex

fun interface DeleteCallback {
    fun onResult(deleteResult: DeleteResult)
}
