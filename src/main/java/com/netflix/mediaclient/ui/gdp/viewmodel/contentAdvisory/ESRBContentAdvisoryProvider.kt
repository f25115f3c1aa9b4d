/*
 * Maps an ESRB rating level string from RatingDetails to one of five drawable ids and reports no
 * advisory icons. The five level strings are companion fields assigned by initEsrbStrings when the
 * companion initializes, so every lookup compares against values already set. Nothing here keeps
 * mutable state between calls.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class ESRBContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.ESRB

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean,
    ): Int? {
        // Checked top to bottom with string equality; the first match wins, and the small flag and
        // context do not affect which drawable is chosen.
        val resource = when (ratingDetails.ratingLevel) {
            ratingLevelE -> R.drawable.esrb_rating_e
            ratingLevelE10 -> R.drawable.esrb_rating_e10
            ratingLevelT -> R.drawable.esrb_rating_t
            ratingLevelM -> R.drawable.esrb_rating_m
            ratingLevelAO -> R.drawable.esrb_rating_ao
            else -> -1
        }
        // Unmatched levels fall to the -1 sentinel, which fails the positive check, so the caller
        // gets null instead of an invalid resource id.
        return if (resource > 0) resource else null
    }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        // only rating icons are provided
        return null
    }

    companion object {
        private lateinit var contextParamName: String
        private lateinit var idParamName: String
        private lateinit var ratingDetailsParamName: String

        private lateinit var ratingLevelE: String
        private lateinit var ratingLevelE10: String
        private lateinit var ratingLevelT: String
        private lateinit var ratingLevelM: String
        private lateinit var ratingLevelAO: String

        /**
         * Runs on first companion access, so the lateinit strings are assigned before
         * getRatingIconResource reads them; reading one earlier would throw
         * UninitializedPropertyAccessException.
         */
        init {
            initEsrbStrings(false)
        }

        @JvmStatic
        fun initEsrbStrings(seedUpdate: Boolean) {
            if (seedUpdate) {
                initEsrbStrings(false)
            }
            ratingLevelE10 = ACBContentAdvisoryProvider.decodeString("")
            ratingLevelT = ACBContentAdvisoryProvider.decodeString("")
            ratingLevelM = ACBContentAdvisoryProvider.decodeString("")
            idParamName = ACBContentAdvisoryProvider.decodeString("")
            contextParamName = ACBContentAdvisoryProvider.decodeString("")
            ratingLevelAO = ACBContentAdvisoryProvider.decodeString("")
            ratingDetailsParamName = ACBContentAdvisoryProvider.decodeString("")
            ratingLevelE = ACBContentAdvisoryProvider.decodeString("")
        }
    }
}
