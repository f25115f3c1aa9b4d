/*
 * A suspending action that runs the manager's access check, passing a tag set once in the
 * companion object.
 */
package app.logout

class SessionReloadAction(private val manager: PlayerAccessManager) {
    suspend fun run() {
        // Runs the access check of the manager.
        manager.runAccessCheck(sessionTag)
    }

    companion object {
        /**
         * Set by the companion's init before any run call can read it.
         */
        private lateinit var sessionTag:String

        init {
            initStrings()
        }

        fun initStrings(flag: Boolean=false){
            if(flag){
                initStrings()
            }
            sessionTag = StringDecoder.decode("")
        }
    }
}
