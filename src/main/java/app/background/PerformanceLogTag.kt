/*
 * Holds a shared log tag, set from a decoded string when the companion initializes and reassigned
 * by initLogTag.
 */
package app.background

import app.logging.BaseLauncher

class PerformanceLogTag private constructor() : BaseLauncher(PerformanceLogTag.Companion.logTag) {
    companion object {
        var logTag = ""

        init {
            initLogTag(false)
        }

        fun initLogTag(useTest: Boolean) {
            if (useTest) {
                initLogTag(false)
            }
            PerformanceLogTag.Companion.logTag = StringDecoder.decodeString("")
        }
    }
}
