/*
 * Maps content-advisory ids and rating ids to KMRB drawable resources. getAdvisoryIconResource
 * groups several advisory ids under each of seven icon categories, and getRatingIconResource picks
 * one of five rating badges from ratingDetails.ratingId. Neither method reads context or board,
 * and the rating method ignores small, so the same badge comes back at every size. Both when
 * blocks compare against values returned by ACBContentAdvisoryProvider.decodeString, so any change
 * to that decoding changes which ids match here.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class KOCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {

    val board: AdvisoryBoard = AdvisoryBoard.KMRB

    /**
     * The branch conditions are not constants, so they are evaluated top to bottom on every call,
     * decoding each candidate until one equals id. The first matching branch wins, and an id that
     * matches no branch returns null, which means no icon.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = when (id) {
        // Each group of six ids leads to one category drawable. Adding an id to a group gives it
        // that group's icon without any other change.
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_violence

        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_drug

        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_horror

        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_language

        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_sex

        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_imitable_behavior

        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString(""),
        ACBContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_theme

        else -> null
    }

    /**
     * Only ratingId is read from ratingDetails. The first of the five comparisons that matches
     * picks the badge, and any other rating returns null.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        return when (ratingDetails.ratingId) {
            ACBContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_rating_all
            ACBContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_rating_12
            ACBContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_rating_15
            ACBContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_rating_18
            ACBContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_rating_19
            else -> null
        }
    }

    /**
     * These constants are not referenced by either method above, which decode their comparison
     * values inline instead.
     */
    companion object {
        const val RATING_ID_ALL = ""
        const val RATING_ID_12 = ""
        const val RATING_ID_15 = ""
        const val RATING_ID_18 = ""
        const val RATING_ID_19 = ""
    }
}
