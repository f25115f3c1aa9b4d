package app.metrics

import app.logging.BaseLauncher

/**
 * Passes BaseLauncher a log tag that the companion's init block sets from a decoded string before
 * any instance exists.
 */
class NetworkTagHolder : BaseLauncher(networkTag) {
    companion object {
        private lateinit var networkTag: String

        init {
            initTag(false)
        }

        fun initTag(_underline: Boolean) {
            if(_underline) {
                initTag(false)
            }
            networkTag = FrameRateMonitor.decode("")
        }
    }
}
