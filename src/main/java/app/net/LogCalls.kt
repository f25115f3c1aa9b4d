/*
 * Extensions on Log that format a message with StringUtils.format before logging it, or that carry
 * a throwable. error passes the throwable to errorWithThrowable, and warn appends its stack trace
 * after a newline. The throwable comes before the message in error but after it in warn.
 */
package app.net

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.StringUtils

// The log calls with arguments or a throwable that this package's agent makes, onto the project's Log.

internal fun Log.debug(tag: String?, fmt: String, vararg args: Any?) {
    debug(tag, StringUtils.format(fmt, *args))
}

internal fun Log.info(tag: String?, fmt: String, vararg args: Any?) {
    info(tag, StringUtils.format(fmt, *args))
}

internal fun Log.error(tag: String?, t: Throwable, msg: String) {
    errorWithThrowable(tag, msg, t)
}

internal fun Log.warn(tag: String?, msg: String, t: Throwable) {
    warn(tag, msg + '\n' + stackTraceOf(t))
}

internal fun Log.warn(tag: String?, fmt: String, vararg args: Any?) {
    warn(tag, StringUtils.format(fmt, *args))
}
