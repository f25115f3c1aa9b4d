/*
 * Maps an IARC rating level string from RatingDetails to one of five drawable ids and returns null
 * for any other level and for every advisory id. The companion holds the level strings, assigned
 * by initIarcStrings from the init block before any lookup. No state changes between calls.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class IARCContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.IARC
    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean,
    ): Int? {
        // Equality checks run in branch order, so if two level strings were equal the earlier one
        // would win; small and context are ignored.
        val resource = when (ratingDetails.ratingLevel) {
            ratingLevel3 -> R.drawable.iarc_rating_3
            ratingLevel7 -> R.drawable.iarc_rating_7
            ratingLevel12 -> R.drawable.iarc_rating_12
            ratingLevel16 -> R.drawable.iarc_rating_16
            ratingLevel18 -> R.drawable.iarc_rating_18
            else -> -1
        }
        // The -1 default for unmatched levels fails this test and becomes null, which callers must
        // handle.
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

        private lateinit var ratingLevel3: String
        private lateinit var ratingLevel7: String
        private lateinit var ratingLevel12: String
        private lateinit var ratingLevel16: String
        private lateinit var ratingLevel18: String

        init {
            initIarcStrings(false)
        }

        /**
         * seedUpdate true makes the nested call with false assign every field first, then this
         * body assigns them again; false gives a single pass.
         */
        @JvmStatic
        fun initIarcStrings(seedUpdate: Boolean) {
            if (seedUpdate) {
                initIarcStrings(false)
            }
            ratingDetailsParamName = ACBContentAdvisoryProvider.decodeString("")
            ratingLevel7 = ACBContentAdvisoryProvider.decodeString("")
            contextParamName = ACBContentAdvisoryProvider.decodeString("")
            ratingLevel3 = ACBContentAdvisoryProvider.decodeString("")
            ratingLevel18 = ACBContentAdvisoryProvider.decodeString("")
            idParamName = ACBContentAdvisoryProvider.decodeString("")
            ratingLevel16 = ACBContentAdvisoryProvider.decodeString("")
            ratingLevel12 = ACBContentAdvisoryProvider.decodeString("")
        }
    }
}
