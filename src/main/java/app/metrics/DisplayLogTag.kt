/*
 * Supplies a log tag to BaseLauncher; the companion sets it through FrameRateMonitor.decodeString
 * at class load, before any instance is constructed.
 */
package app.metrics

import app.logging.BaseLauncher

public class DisplayLogTag : BaseLauncher(logTag) {
    public companion object {
        private var logTag: String = ""

        init {
            initStrings(false)
        }

        @JvmStatic
        public fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            logTag = FrameRateMonitor.decodeString("")
        }
    }
}
