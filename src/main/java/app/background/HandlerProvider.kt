/*
 * A one-method interface: callers obtain an Android Handler through getHandler.
 */
package app.background

import android.os.Handler

/** Gives the handler, on a background thread, that collectors sample and report on. */
interface HandlerProvider {
    fun getHandler(): Handler
}
