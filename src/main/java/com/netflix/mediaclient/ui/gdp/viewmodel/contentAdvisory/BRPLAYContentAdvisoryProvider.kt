/*
 * Maps a BR_PLAY rating level to one of six Brazil rating drawables. It uses the same drawable ids
 * as the Brazil country provider but matches the raw ratingLevel with no change of case. Its
 * companion assigns the six level keys through ACBContentAdvisoryProvider.decodeString when it
 * loads, so they are ready before any lookup. Unmatched levels give null, and no advisory icons
 * are provided.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

/**
 * Provider for rating icons of the BR_PLAY advisory board.
 */
class BRPLAYContentAdvisoryProvider : CountryContentAdvisoryProvider {

    val board = AdvisoryBoard.BR_PLAY

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean,
    ): Int? {
        // ratingLevel is compared exactly as given, so the match is case-sensitive.
        val ratingRes =
            when (ratingDetails.ratingLevel) {
                ratingLKey -> R.drawable.ca_br_ratings_l
                ratingTenKey -> R.drawable.ca_br_ratings_10
                ratingTwelveKey -> R.drawable.ca_br_ratings_12
                ratingFourteenKey -> R.drawable.ca_br_ratings_14
                ratingSixteenKey -> R.drawable.ca_br_ratings_16
                ratingEighteenKey -> R.drawable.ca_br_ratings_18
                else -> -1
            }
        // A level outside the six keys lands on -1, which the positive check turns into null.
        return if (ratingRes > 0) ratingRes else null
    }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    companion object {
        private lateinit var contextParamName: String
        private lateinit var idParamName: String
        private lateinit var ratingDetailsParamName: String
        // Maturity levels
        private lateinit var ratingLKey: String
        private lateinit var ratingTenKey: String
        private lateinit var ratingTwelveKey: String
        private lateinit var ratingFourteenKey: String
        private lateinit var ratingSixteenKey: String
        private lateinit var ratingEighteenKey: String

        /**
         * Passing true repeats the same assignments once more, and the fields end with identical
         * values either way.
         */
        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(reload = false)
            }
            ratingDetailsParamName = ACBContentAdvisoryProvider.decodeString("")
            idParamName = ACBContentAdvisoryProvider.decodeString("")
            ratingSixteenKey = ACBContentAdvisoryProvider.decodeString("")
            ratingLKey = ACBContentAdvisoryProvider.decodeString("")
            ratingFourteenKey = ACBContentAdvisoryProvider.decodeString("")
            ratingTenKey = ACBContentAdvisoryProvider.decodeString("")
            contextParamName = ACBContentAdvisoryProvider.decodeString("")
            ratingTwelveKey = ACBContentAdvisoryProvider.decodeString("")
            ratingEighteenKey = ACBContentAdvisoryProvider.decodeString("")
        }

        /**
         * The companion runs this as it loads, before instance code can read the lateinit keys.
         */
        init {
            initStrings(reload = false)
        }
    }
}
