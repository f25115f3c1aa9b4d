/*
 * Decodes log strings at object initialization into two holders: the outer one holds the tag and
 * message logged once a resume listener is registered, and the nested one holds the tag and
 * prefixes that listener logs for each resumed activity.
 */
package app.activity

internal object ActivityWaitTask {
    internal lateinit var logMessage: String
        private set
    internal lateinit var logTag: String
        private set

    init {
        initStrings(false)
    }

    /**
     * Each init block calls its own initStrings, so the lateinit properties are set before they
     * are first read; passing true decodes every string again.
     */
    fun initStrings(reload: Boolean) {
        if (reload) {
            initStrings(false)
        }

        logMessage = EntriesMapper.decode("")
        logTag = EntriesMapper.decode("")
    }

    internal object ActivityResumeListener {
        internal lateinit var acceptLogPrefix: String
            private set
        internal lateinit var logTag: String
            private set
        internal lateinit var matchLogPrefix: String
            private set

        init {
            initStrings(false)
        }

        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }

            matchLogPrefix = EntriesMapper.decode("")
            logTag = EntriesMapper.decode("")
            acceptLogPrefix = EntriesMapper.decode("")
        }
    }
}
