/*
 * Describes a game listed as similar to another, with its title, genre, artwork address and
 * identifiers, and prints itself through a hand-written toString. The labels for that text are
 * lateinit companion fields filled by initStrings from the companion's init block, so they are
 * assigned when the class is initialized, before any instance is printed.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

/**
 * Only sharedMetadataUUID may be null; the other five values are required and are all compared by
 * the generated equals.
 */
data class SimilarGame(
    val id: Int,
    val title: String,
    val genre: String,
    val artworkUrl: String,
    val unifiedEntityId: String,
    val sharedMetadataUUID: String?
) {
    override fun toString(): String {
        // Appends through one StringBuilder: the prefix leads straight into id, each other value
        // follows its label, and ')' closes the text; a null sharedMetadataUUID is appended as
        // "null".
        return StringBuilder(toStringPrefix).append(id).append(titleLabel).append(title).append(genreLabel).append(genre).append(artworkUrlLabel).append(artworkUrl).append(unifiedEntityIdLabel).append(unifiedEntityId).append(sharedMetadataUUIDLabel).append(sharedMetadataUUID).append(')').toString()
    }

    companion object {
        private lateinit var artworkUrlLabel: String
        private lateinit var artworkUrlParamName: String
        private lateinit var genreLabel: String
        private lateinit var genreParamName: String
        private lateinit var sharedMetadataUUIDLabel: String
        private lateinit var titleLabel: String
        private lateinit var titleParamName: String
        private lateinit var toStringPrefix: String
        private lateinit var unifiedEntityIdLabel: String
        private lateinit var unifiedEntityIdParamName: String

        init {
            // Same counter write and label step as in the MoreGameDetailsData companion, run when
            // SimilarGame is initialized.
            GdpViewModelFactory.decoyCounter = 1267
            initStrings(false)
        }

        // Decodes the labels used by toString once at class load.
        @JvmStatic
        fun initStrings(initialEntryPoint: Boolean) {
            // Passing true makes every label be assigned twice, first by the inner call with
            // false, then by the lines below.
            if (initialEntryPoint) {
                SimilarGame.initStrings(false)
            }

            genreLabel = GdpViewModelFactory.decryptString("")
            sharedMetadataUUIDLabel = GdpViewModelFactory.decryptString("")
            artworkUrlLabel = GdpViewModelFactory.decryptString("")
            unifiedEntityIdParamName = GdpViewModelFactory.decryptString("")
            titleParamName = GdpViewModelFactory.decryptString("")
            artworkUrlParamName = GdpViewModelFactory.decryptString("")
            toStringPrefix = GdpViewModelFactory.decryptString("")
            genreParamName = GdpViewModelFactory.decryptString("")
            titleLabel = GdpViewModelFactory.decryptString("")
            unifiedEntityIdLabel = GdpViewModelFactory.decryptString("")
        }
    }
}
