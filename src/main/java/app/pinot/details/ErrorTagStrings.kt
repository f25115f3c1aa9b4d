/*
 * Decodes its tag through FetchContinuation when the class loads, and each new instance hands that
 * tag to BaseLauncher.
 */
package app.pinot.details

import app.logging.BaseLauncher

class ErrorTagStrings : BaseLauncher(tag) {
    companion object {
        private var tag = ""

        init {
            initErrorTagStrings(false)
        }

        fun initErrorTagStrings(forward: Boolean) {
            if (forward) initErrorTagStrings(false)
            tag = FetchContinuation.decodeString("")
        }
    }
}
