/*
 * Holds an esn, an SDK version, a game version and an optional build version that defaults to
 * null. When the companion loads, it resets the shared counter in GameSectionState and then
 * decodes seven name and label strings into its lateinit fields.
 */
package com.netflix.mediaclient.ui.menu

data class MenuAboutGame(
    val esn: String,
    val sdkVersion: String,
    val gameVersion: String,
    val gameBuildVersion: String? = null,
) {
    companion object {
        /**
         * These are lateinit, so reading one before initMenuAboutGameStrings has run throws; the
         * companion's init block runs it on first load.
         */
        lateinit var esnName: String
        lateinit var sdkVersionName: String
        lateinit var gameVersionName: String

        lateinit var toStringHeader: String
        lateinit var sdkVersionLabel: String
        lateinit var gameVersionLabel: String
        lateinit var gameBuildVersionLabel: String

        @JvmStatic
        fun initMenuAboutGameStrings(perfTest: Boolean) {
            // With true, all seven assignments run twice, once in this nested call and again
            // below; with false they run once.
            if (perfTest) initMenuAboutGameStrings(false)
            
            toStringHeader = GameSectionState.decryptString("")
            gameBuildVersionLabel = GameSectionState.decryptString("")
            sdkVersionName = GameSectionState.decryptString("")
            gameVersionLabel = GameSectionState.decryptString("")
            sdkVersionLabel = GameSectionState.decryptString("")
            gameVersionName = GameSectionState.decryptString("")
            esnName = GameSectionState.decryptString("")
        }

        init {
            // Sets the counter to 5588 before decoding, matching the other companions.
            GameSectionState.initStateCounter = 5588
            initMenuAboutGameStrings(false)
        }
    }
}
