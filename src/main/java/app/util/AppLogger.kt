/*
 * Forwards each of the five levels to the matching Log call, with warning going to Log.warn.
 * Because each message lambda is invoked inside the isEnabled check, any side effect inside it
 * also happens only while logging is on.
 */
package app.util

import com.netflix.games.util.Logger
import com.netflix.mediaclient.Log

/**
 * The [Logger] the public APIs log through: each line goes to the app's [Log], and a message is only
 * built when that log is on.
 */
class AppLogger : Logger {
    override fun verbose(tag: String, message: () -> String) {
        if (Log.isEnabled()) Log.verbose(tag, message())
    }

    override fun debug(tag: String, message: () -> String) {
        if (Log.isEnabled()) Log.debug(tag, message())
    }

    override fun info(tag: String, message: () -> String) {
        if (Log.isEnabled()) Log.info(tag, message())
    }

    override fun warning(tag: String, message: () -> String) {
        if (Log.isEnabled()) Log.warn(tag, message())
    }

    override fun error(tag: String, message: () -> String) {
        if (Log.isEnabled()) Log.error(tag, message())
    }
}
