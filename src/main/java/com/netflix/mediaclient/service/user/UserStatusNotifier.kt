/*
 * Posts sign-in and sign-out events to every listener through the given Handler. Callers on any
 * thread therefore reach the listeners on the handler's thread.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler

/** Tells the user agent's listeners, on the main thread, that the player signed in or out. */
object UserStatusNotifier {
    @JvmStatic
    fun notifyLogin(handler: Handler, listeners: Collection<UserStatusListener>) {
        // The collection is walked when the posted task runs, not when notifyLogin is called.
        handler.post { listeners.forEach { it.onLogin() } }
    }

    @JvmStatic
    fun notifyLogout(handler: Handler, listeners: Collection<UserStatusListener>, reason: UserAgent.LogoutReason) {
        handler.post { listeners.forEach { it.onLogout(reason) } }
    }
}
