package app.pinot.details

import app.logging.BaseLauncher

class ImageKeyStrings private constructor() : BaseLauncher(tag) {
    companion object {
        private var tag = ""

        init {
            initImageKeyStrings(false)
        }

        fun initImageKeyStrings(forward: Boolean) {
            if (forward) initImageKeyStrings(false)
            tag = FetchContinuation.decodeString("")
        }
    }
}
