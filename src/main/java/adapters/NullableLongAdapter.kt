/*
 * Closes a finished request when it is Closeable; null or anything else is left untouched.
 */
package adapters

import java.io.Closeable

/** Ends a message-layer request once its answer is read: closes what it holds open, if it holds anything. */
object NullableLongAdapter {
    @JvmStatic
    fun release(request: Any?) {
        (request as? Closeable)?.close()
    }
}
