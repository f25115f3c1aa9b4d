/*
 * Holds the extra details shown for a game and renders them as labelled text. Its generated
 * equals, hashCode and copy cover all sixteen constructor values, while the hand-written toString
 * puts each value after a label kept in the companion object. Those labels are lateinit and are
 * filled by initStrings, which the companion's init block calls when the class is initialized, so
 * they are set before any instance can be built and printed.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

/**
 * Only advisory and minNumberOfPlayers are non-null; every other value may be null, and in equals
 * a null list is not equal to an empty one.
 */
data class MoreGameDetailsData(
    val genre: String?,
    val certification: String?,
    val certificationDescriptions: List<String>?,
    val certificationContentDescription: String?,
    val advisory: ContentAdvisory,
    val certificationDescription: String?,
    val modes: List<String>?,
    val maxNumberOfPlayers: Int?,
    val minNumberOfPlayers: Int,
    val connectivityRequirements: String?,
    val compatibilityRequirements: String?,
    val allLanguages: List<String>?,
    val controllerSupport: Boolean?,
    val developer: String?,
    val version: String?,
    val releaseYear: Int?
) {
    override fun toString(): String {
        // Joins everything by plain concatenation in constructor order: the prefix sits directly
        // before genre, each later value follows its own label, and ')' closes the text. Null
        // values appear as "null", lists print through their own toString, so modes = ["Solo"]
        // gives "[Solo]", and advisory prints through ContentAdvisory's toString.
        return toStringPrefix + genre + certificationLabel + certification + certificationDescriptionsLabel + certificationDescriptions + certificationContentDescriptionLabel + certificationContentDescription + advisoryLabel + advisory + certificationDescriptionLabel + certificationDescription + modesLabel + modes + maxNumberOfPlayersLabel + maxNumberOfPlayers + minNumberOfPlayersLabel + minNumberOfPlayers + connectivityRequirementsLabel + connectivityRequirements + compatibilityRequirementsLabel + compatibilityRequirements + allLanguagesLabel + allLanguages + controllerSupportLabel + controllerSupport + developerLabel + developer + versionLabel + version + releaseYearLabel + releaseYear + ')'
    }

    /**
     * Static state shared by every instance; reading any of these labels before initStrings has
     * assigned it throws UninitializedPropertyAccessException.
     */
    companion object {
        private lateinit var advisoryLabel: String
        private lateinit var advisoryParamName: String
        private lateinit var allLanguagesLabel: String
        private lateinit var certificationContentDescriptionLabel: String
        private lateinit var certificationDescriptionLabel: String
        private lateinit var certificationDescriptionsLabel: String
        private lateinit var certificationLabel: String
        private lateinit var compatibilityRequirementsLabel: String
        private lateinit var connectivityRequirementsLabel: String
        private lateinit var controllerSupportLabel: String
        private lateinit var developerLabel: String
        private lateinit var maxNumberOfPlayersLabel: String
        private lateinit var minNumberOfPlayersLabel: String
        private lateinit var modesLabel: String
        private lateinit var releaseYearLabel: String
        private lateinit var toStringPrefix: String
        private lateinit var versionLabel: String

        init {
            // Writes a fixed value into a shared counter on GdpViewModelFactory before the labels
            // are filled; SimilarGame's companion writes the same value.
            GdpViewModelFactory.decoyCounter = 1267
            initStrings(false)
        }

        // Decodes the labels used by toString once at class load.
        @JvmStatic
        fun initStrings(initialEntryPoint: Boolean) {
            // With true the method first calls itself with false, so every label is assigned by
            // that inner call and then assigned again below; with false each label is assigned
            // once.
            if (initialEntryPoint) {
                MoreGameDetailsData.initStrings(false)
            }

            // Each label comes from GdpViewModelFactory.decryptString; if that call throws while
            // the init block is running, class initialization fails and MoreGameDetailsData cannot
            // be used afterwards.
            certificationContentDescriptionLabel = GdpViewModelFactory.decryptString("")
            certificationDescriptionLabel = GdpViewModelFactory.decryptString("")
            modesLabel = GdpViewModelFactory.decryptString("")
            advisoryParamName = GdpViewModelFactory.decryptString("")
            certificationLabel = GdpViewModelFactory.decryptString("")
            developerLabel = GdpViewModelFactory.decryptString("")
            maxNumberOfPlayersLabel = GdpViewModelFactory.decryptString("")
            advisoryLabel = GdpViewModelFactory.decryptString("")
            allLanguagesLabel = GdpViewModelFactory.decryptString("")
            connectivityRequirementsLabel = GdpViewModelFactory.decryptString("")
            toStringPrefix = GdpViewModelFactory.decryptString("")
            versionLabel = GdpViewModelFactory.decryptString("")
            certificationDescriptionsLabel = GdpViewModelFactory.decryptString("")
            controllerSupportLabel = GdpViewModelFactory.decryptString("")
            compatibilityRequirementsLabel = GdpViewModelFactory.decryptString("")
            minNumberOfPlayersLabel = GdpViewModelFactory.decryptString("")
            releaseYearLabel = GdpViewModelFactory.decryptString("")
        }
    }
}
