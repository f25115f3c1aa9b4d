/*
 * Resolves KFCB rating badges from a rating id, and never shows advisory icons for this board.
 * Each rating key is a lateinit companion field filled by initStrings through
 * ACBContentAdvisoryProvider.decodeString. The companion's init block runs that step before
 * getRatingIconResource can read the keys.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class KenyaCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {

    val board: AdvisoryBoard = AdvisoryBoard.KFCB

    /**
     * Every advisory id gives null, so callers get no advisory icon for this country.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    /**
     * The ratingId is compared against the decoded keys in order: GE, PG, 13, 16, then 18. Any
     * other id, including one that has not been decoded, returns null.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        return when (ratingDetails.ratingId) {
            geRatingIdKey -> R.drawable.kfcb_ratings_ge

            pgRatingIdKey -> R.drawable.kfcb_ratings_pg

            rating13IdKey -> R.drawable.kfcb_ratings_pg13

            rating16IdKey -> R.drawable.kfcb_ratings_16

            rating18IdKey -> R.drawable.kfcb_ratings_18

            else -> null
        }
    }

    companion object {
        private lateinit var geRatingIdKey: String
        private lateinit var ratingDetailsArgMessage: String
        private lateinit var idArgMessage: String
        private lateinit var rating18IdKey: String
        private lateinit var rating16IdKey: String
        private lateinit var contextArgMessage: String
        private lateinit var pgRatingIdKey: String
        private lateinit var rating13IdKey: String

        /**
         * If the lateinit keys were read before this step ran, Kotlin would throw
         * UninitializedPropertyAccessException.
         */
        init {
            initStrings(false)
        }

        // Decodes the rating ids and argument names used by this provider.
        @JvmStatic
        fun initStrings(boolean: Boolean) {
            // Passing true runs the false pass first, and the assignments below then run again, so
            // the fields end up with the same decoded values either way.
            if (boolean) {
                initStrings(false)
            }
            geRatingIdKey = ACBContentAdvisoryProvider.decodeString("")
            ratingDetailsArgMessage = ACBContentAdvisoryProvider.decodeString("")
            idArgMessage = ACBContentAdvisoryProvider.decodeString("")
            rating18IdKey = ACBContentAdvisoryProvider.decodeString("")
            rating16IdKey = ACBContentAdvisoryProvider.decodeString("")
            contextArgMessage = ACBContentAdvisoryProvider.decodeString("")
            pgRatingIdKey = ACBContentAdvisoryProvider.decodeString("")
            rating13IdKey = ACBContentAdvisoryProvider.decodeString("")
        }
    }
}
