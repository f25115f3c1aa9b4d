/*
 * Wraps android.util.Log behind one switch, enabled, so the level methods write to logcat only
 * while it is true and otherwise return 0 without writing. The formatting variants build the text
 * with StringUtils.format and pass it to a level method, and logChunked splits long text into
 * verbose pieces. Once disable() runs, logging stays off unless enabled is assigned directly.
 */
package com.netflix.mediaclient

import com.netflix.mediaclient.util.StringUtils

object Log {
    /**
     * Read on every call, so a change applies from the next log call on; as a JVM field, Java
     * callers can set it directly.
     */
    @JvmField
    var enabled = true

    @JvmStatic
    fun debug(tag: String?, msg: String) = if (enabled) android.util.Log.d(tag, msg) else 0

    @JvmStatic
    fun logChunked(tag: String?, msg: String?) {
        // A null message logs nothing.
        if (msg == null) return
        val max = 4000
        if (msg.length > max) {
            // Example: a 9000-character message gives count 2 and three verbose pieces, [0,4000),
            // [4000,8000) and [8000,9000), with the last end clamped to the length.
            val count = msg.length / max
            for (i in 0..count) {
                val start = i * max
                val end = if (start + max >= msg.length) msg.length else start + max
                val piece = msg.substring(start, end)
                verbose(tag, piece)
                // Guard that never fires while dummyCounter keeps its initial value.
                if (i < count && (dummyCounter xor 0x233b) != 0) {
                    var counter: Int
                    do {
                        counter = dummyCounter
                    } while (counter + 78 != 13)
                    dummyCounter = counter % 73 % 46
                }
            }
        } else {
            verbose(tag, msg)
        }
    }

    @JvmStatic fun error(tag: String?, msg: String) = if (enabled) android.util.Log.e(tag, msg) else 0
    @JvmStatic fun info(tag: String?, msg: String) = if (enabled) android.util.Log.i(tag, msg) else 0
    @JvmStatic fun verbose(tag: String?, msg: String) = if (enabled) android.util.Log.v(tag, msg) else 0
    @JvmStatic fun warn(tag: String?, msg: String) = if (enabled) android.util.Log.w(tag, msg) else 0
    @JvmStatic fun warn(tag: String?, msg: String, tr: Throwable) = if (enabled) android.util.Log.w(tag, msg, tr) else 0

    /**
     * The text is formatted before debug checks enabled, so formatting still costs time while
     * logging is off.
     */
    @JvmStatic
    fun debugFormat(tag: String?, fmt: String, vararg args: Any?) = debug(tag, StringUtils.format(fmt, *args))

    @JvmStatic
    fun infoFormat(tag: String?, fmt: String, vararg args: Any?) { info(tag, StringUtils.format(fmt, *args)) }

    @JvmStatic
    fun verboseFormat(tag: String?, fmt: String, vararg args: Any?) { verbose(tag, StringUtils.format(fmt, *args)) }

    @JvmStatic
    fun warnFormat(tag: String?, fmt: String, vararg args: Any?) { warn(tag, StringUtils.format(fmt, *args)) }

    /**
     * Logs at error level through error, whatever the name suggests.
     */
    @JvmStatic
    fun warnWithArgs(tag: String?, fmt: String, vararg args: Any?) = error(tag, StringUtils.format(fmt, *args))

    @JvmStatic
    fun errorWithThrowable(tag: String?, msg: String?, tr: Throwable) = if (enabled) android.util.Log.e(tag, msg, tr) else 0

    /**
     * Drops its arguments whatever enabled holds.
     */
    @JvmStatic
    fun discardWithThrowable(tag: String?, msg: String?, tr: Throwable) { /* no-op */ }

    @JvmStatic
    fun errorFormat(tag: String?, tr: Throwable, fmt: String, vararg args: Any?) =
        errorWithThrowable(tag, StringUtils.format(fmt, *args), tr)

    /**
     * A null throwable yields an empty string instead of null.
     */
    @JvmStatic
    fun stackTraceOf(tr: Throwable?): String = tr?.let { android.util.Log.getStackTraceString(it) } ?: ""

    @JvmField
    var dummyCounter = 9019

    @JvmStatic
    fun isEnabled() = enabled

    @JvmStatic
    fun disable() { enabled = false }
}
