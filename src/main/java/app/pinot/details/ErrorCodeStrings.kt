/*
 * Sets its tag from FetchContinuation.decodeString when the class loads, and every instance then
 * passes that tag to BaseLauncher.
 */
package app.pinot.details

import app.logging.BaseLauncher

class ErrorCodeStrings : BaseLauncher(tag) {
    companion object {
        private var tag = ""

        init {
            initErrorCodeStrings(false)
        }

        fun initErrorCodeStrings(forward: Boolean) {
            if (forward) initErrorCodeStrings(false)
            tag = FetchContinuation.decodeString("")
        }
    }
}
