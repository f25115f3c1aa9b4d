/*
 * Holds everything a game detail page shows as one immutable value: images, name, text, media,
 * related games, advisory, details, package and orientation data. The companion fills many label
 * strings once, through `GdpViewModelFactory.decryptString`, when the class is initialized.
 * `toString` interleaves those labels with the field values. `equals` and `hashCode` are written
 * out by hand over all fifteen properties, in declaration order. They agree with each other, so
 * equal instances hash alike and can serve as map keys or de-duplication targets.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

/**
 * Only `certificationDescription` and `sharedMetadataUUID` may be null; every other property must
 * be supplied non-null at construction.
 */
data class GameDetailPageData(
    val portraitBillboardImageUrl: String,
    val landscapeBillboardImageUrl: String,
    val appIconImageUrl: String,
    val gameName: String,
    val synopsis: String,
    val supplementalMessage: String,
    val mediaList: List<String>,
    val relatedGames: List<SimilarGame>,
    val advisory: ContentAdvisory,
    val certificationDescription: String?,
    val moreGameDetails: MoreGameDetailsData,
    val packageName: String,
    val orientation: GameOrientation,
    val sharedUuid: String,
    val sharedMetadataUUID: String?,
) {
    /**
     * The lateinit strings must be assigned before `toString` reads them; the `init` block below
     * guarantees this before any instance can exist.
     */
    companion object {
        lateinit internal var gameNameLabel: String
        lateinit internal var relatedGamesLabel: String
        lateinit internal var moreGameDetailsParamName: String
        lateinit internal var advisoryLabel: String
        lateinit internal var sharedUuidLabel: String
        lateinit internal var relatedGamesParamName: String
        lateinit internal var sharedUuidParamName: String
        lateinit internal var packageNameParamName: String
        lateinit internal var supplementalMessageParamName: String
        lateinit internal var portraitBillboardParamName: String
        lateinit internal var moreGameDetailsLabel: String
        lateinit internal var packageNameLabel: String
        lateinit internal var appIconImageUrlParamName: String
        lateinit internal var toStringPrefix: String
        lateinit internal var mediaListParamName: String
        lateinit internal var orientationParamName: String
        lateinit internal var supplementalMessageLabel: String
        lateinit internal var landscapeBillboardParamName: String
        lateinit internal var mediaListStartLabel: String
        lateinit internal var mediaListLabel: String
        lateinit internal var synopsisParamName: String
        lateinit internal var certificationDescriptionLabel: String
        lateinit internal var landscapeBillboardUrlLabel: String
        lateinit internal var appIconImageUrlLabel: String
        lateinit internal var gameNameParamName: String
        lateinit internal var sharedMetadataUuidLabel: String
        lateinit internal var landscapeBillboardImageUrlLabel: String
        lateinit internal var advisoryParamName: String

        @JvmStatic
        fun initStrings(reinitIfInitialized: Boolean = false) {
            if (reinitIfInitialized)
                initStrings()
            gameNameLabel = GdpViewModelFactory.decryptString("")
            relatedGamesLabel = GdpViewModelFactory.decryptString("")
            moreGameDetailsParamName = GdpViewModelFactory.decryptString("")
            advisoryLabel = GdpViewModelFactory.decryptString("")
            sharedUuidLabel = GdpViewModelFactory.decryptString("")
            relatedGamesParamName = GdpViewModelFactory.decryptString("")
            sharedUuidParamName = GdpViewModelFactory.decryptString("")
            packageNameParamName = GdpViewModelFactory.decryptString("")
            supplementalMessageParamName = GdpViewModelFactory.decryptString("")
            portraitBillboardParamName = GdpViewModelFactory.decryptString("")
            moreGameDetailsLabel = GdpViewModelFactory.decryptString("")
            packageNameLabel = GdpViewModelFactory.decryptString("")
            appIconImageUrlParamName = GdpViewModelFactory.decryptString("")
            toStringPrefix = GdpViewModelFactory.decryptString("")
            mediaListParamName = GdpViewModelFactory.decryptString("")
            orientationParamName = GdpViewModelFactory.decryptString("")
            supplementalMessageLabel = GdpViewModelFactory.decryptString("")
            landscapeBillboardParamName = GdpViewModelFactory.decryptString("")
            mediaListStartLabel = GdpViewModelFactory.decryptString("")
            mediaListLabel = GdpViewModelFactory.decryptString("")
            synopsisParamName = GdpViewModelFactory.decryptString("")
            certificationDescriptionLabel = GdpViewModelFactory.decryptString("")
            landscapeBillboardUrlLabel = GdpViewModelFactory.decryptString("")
            appIconImageUrlLabel = GdpViewModelFactory.decryptString("")
            gameNameParamName = GdpViewModelFactory.decryptString("")
            sharedMetadataUuidLabel = GdpViewModelFactory.decryptString("")
            landscapeBillboardImageUrlLabel = GdpViewModelFactory.decryptString("")
            advisoryParamName = GdpViewModelFactory.decryptString("")
        }

        /**
         * Class initialization runs this exactly once, so the labels are ready by the time the
         * first constructor call returns.
         */
        init {
            GdpViewModelFactory.decoyCounter = 1267
            initStrings()
        }
    }

    /**
     * Each value is followed by a label from the companion, and the order here fixes the output
     * layout. `orientation` is followed by `sharedUuidLabel`, and `packageNameLabel` sits between
     * `packageName` and `orientation`. Null nullable fields print as "null".
     */
    override fun toString(): String {
        return GameDetailPageData.toStringPrefix + portraitBillboardImageUrl + GameDetailPageData.landscapeBillboardUrlLabel + landscapeBillboardImageUrl + GameDetailPageData.landscapeBillboardImageUrlLabel + appIconImageUrl + GameDetailPageData.appIconImageUrlLabel + gameName + GameDetailPageData.gameNameLabel + synopsis + GameDetailPageData.supplementalMessageLabel + supplementalMessage + GameDetailPageData.mediaListLabel + mediaList + GameDetailPageData.mediaListStartLabel + relatedGames + GameDetailPageData.relatedGamesLabel + advisory + GameDetailPageData.advisoryLabel + certificationDescription + GameDetailPageData.certificationDescriptionLabel + moreGameDetails + GameDetailPageData.moreGameDetailsLabel + packageName + GameDetailPageData.packageNameLabel + orientation + GameDetailPageData.sharedUuidLabel + sharedUuid + GameDetailPageData.sharedMetadataUuidLabel + sharedMetadataUUID + ')'
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 fold: each step is `(running * 31) + nextHash`. For
        // example, with running 2 and a next hash of 5, the result is 2*31+5=67. Int overflow
        // simply wraps. The `tmp` variables only carry the running total, and which one is reused
        // does not change the result.
        var tmp0 = ((portraitBillboardImageUrl.hashCode() * 31 + landscapeBillboardImageUrl.hashCode()) * 31 + appIconImageUrl.hashCode()) * 31
        var tmp1 = (tmp0 + gameName.hashCode()) * 31
        tmp0 = (tmp1 + synopsis.hashCode()) * 31
        tmp1 = (tmp0 + supplementalMessage.hashCode()) * 31
        // List hashes depend on their elements in order, so two lists with the same items in a
        // different order usually hash differently.
        tmp0 = (tmp1 + mediaList.hashCode()) * 31
        tmp1 = (tmp0 + relatedGames.hashCode()) * 31
        var tmp2 = (tmp1 + advisory.hashCode()) * 31
        // A null `certificationDescription` contributes 0, matching the null branch used for
        // `sharedMetadataUUID` at the end.
        tmp0 = (tmp2 + (certificationDescription?.hashCode() ?: 0)) * 31
        tmp2 = (tmp0 + moreGameDetails.hashCode()) * 31
        tmp0 = (tmp2 + packageName.hashCode()) * 31
        tmp1 = (tmp0 + orientation.hashCode()) * 31
        tmp2 = (tmp1 + sharedUuid.hashCode()) * 31
        // The last field is added without a trailing multiply, so fifteen fields receive fourteen
        // multiplications in total.
        return tmp2 + (sharedMetadataUUID?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        // Identity shortcut: the same instance is equal without comparing fields.
        if (this === other)
            return true
        // Subclasses or other types, and null, fail here; the smart cast below relies on this
        // check.
        if (other !is GameDetailPageData)
            return false
        // Fields are compared in declaration order, and the first mismatch returns false without
        // checking the rest.
        if (portraitBillboardImageUrl != other.portraitBillboardImageUrl)
            return false
        if (landscapeBillboardImageUrl != other.landscapeBillboardImageUrl)
            return false
        if (appIconImageUrl != other.appIconImageUrl)
            return false
        if (gameName != other.gameName)
            return false
        if (synopsis != other.synopsis)
            return false
        if (supplementalMessage != other.supplementalMessage)
            return false
        // List comparison is by element and order, so the same media URLs in a different order
        // make the objects unequal.
        if (mediaList != other.mediaList)
            return false
        if (relatedGames != other.relatedGames)
            return false
        if (advisory != other.advisory)
            return false
        // Two nulls compare equal here, consistent with both hashing to 0.
        if (certificationDescription != other.certificationDescription)
            return false
        if (moreGameDetails != other.moreGameDetails)
            return false
        if (packageName != other.packageName)
            return false
        if (orientation != other.orientation)
            return false
        if (sharedUuid != other.sharedUuid)
            return false
        if (sharedMetadataUUID != other.sharedMetadataUUID)
            return false
        // Reached only when all fifteen properties match, which keeps `equals` consistent with
        // `hashCode`.
        return true
    }
}
