/*
 * Extension functions on Log that format the message only when arguments are given, then hand the
 * text to the matching Log level.
 */
package app.drm.session

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.StringUtils

// The short log calls this package's agents make, onto the project's Log.

internal val Log.debugEnabled: Boolean
    get() = Log.isEnabled()

internal fun Log.d(tag: String?, msg: String, vararg args: Any?) {
    // With no arguments the message goes out unformatted, so d(tag, "50%") logs 50% as written and
    // never passes through the formatter.
    debug(tag, if (args.isEmpty()) msg else StringUtils.format(msg, *args))
}

internal fun Log.d(tag: String?, t: Throwable?, msg: String, vararg args: Any?) {
    val text = if (args.isEmpty()) msg else StringUtils.format(msg, *args)
    // A null throwable logs only the text; otherwise a newline and the stack trace text follow it.
    debug(tag, if (t == null) text else text + '\n' + stackTraceOf(t))
}

internal fun Log.i(tag: String?, msg: String, vararg args: Any?) {
    info(tag, if (args.isEmpty()) msg else StringUtils.format(msg, *args))
}

internal fun Log.v(tag: String?, msg: String, vararg args: Any?) {
    verbose(tag, if (args.isEmpty()) msg else StringUtils.format(msg, *args))
}

internal fun Log.w(tag: String?, msg: String, vararg args: Any?) {
    warn(tag, if (args.isEmpty()) msg else StringUtils.format(msg, *args))
}

internal fun Log.e(tag: String?, msg: String, vararg args: Any?) {
    error(tag, if (args.isEmpty()) msg else StringUtils.format(msg, *args))
}
