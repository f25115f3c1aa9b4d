/*
 * Maps a Spanish rating level string from RatingDetails to one of five drawable ids for the
 * CountryContentAdvisoryProvider interface. It returns null for unknown levels and for every
 * advisory id. The level strings live in the companion and are filled by initEsStrings from its
 * init block before any lookup. The companion also holds ratingSeed, which all instances share and
 * which the level-7 branch reads and may rewrite.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class ESCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.ES
    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean,
    ): Int? {
        // Branches compare the level with each companion string by equality, in order, so if two
        // level strings were equal the earlier branch would win; context and small never change
        // the result.
        val resource = when (ratingDetails.ratingLevel) {
            ratingLevel0 -> R.drawable.ca_es_ratings_0
            ratingLevel7 -> {
                // only runs once ratingSeed differs from its initial value
                if ((ratingSeed xor 0x25f6) != 0) {
                    var seed = ratingSeed
                    while (true) {
                        seed = ratingSeed
                        val next = seed + 117
                        if (next == 94) {
                            break
                        }
                        if (next != 157) {
                            continue
                        }
                        ratingSeed = seed shr 1
                    }
                    ratingSeed = ((seed + seed) xor 0x78d) * 79
                }
                R.drawable.ca_es_ratings_7
            }
            ratingLevel12 -> R.drawable.ca_es_ratings_12
            ratingLevel16 -> R.drawable.ca_es_ratings_16
            ratingLevel18 -> R.drawable.ca_es_ratings_18
            else -> -1
        }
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

        private lateinit var ratingLevel0: String
        private lateinit var ratingLevel7: String
        private lateinit var ratingLevel12: String
        private lateinit var ratingLevel16: String
        private lateinit var ratingLevel18: String

        /**
         * One value for the whole process, shared by every instance and exposed to Java as a plain
         * static field, so a write from any caller affects all later lookups.
         */
        @JvmField
        var ratingSeed: Int = 9718

        init {
            initEsStrings(false)
        }

        /**
         * With seedUpdate true, the nested call with false makes a full assignment pass and this
         * body then repeats it, so every field is set twice; with false there is no recursion.
         */
        @JvmStatic
        fun initEsStrings(seedUpdate: Boolean) {
            if (seedUpdate) {
                initEsStrings(false)
            }
            ratingLevel18 = ACBContentAdvisoryProvider.decodeString("")
            ratingLevel7 = ACBContentAdvisoryProvider.decodeString("")
            ratingLevel0 = ACBContentAdvisoryProvider.decodeString("")
            contextParamName = ACBContentAdvisoryProvider.decodeString("")
            ratingDetailsParamName = ACBContentAdvisoryProvider.decodeString("")
            ratingLevel16 = ACBContentAdvisoryProvider.decodeString("")
            idParamName = ACBContentAdvisoryProvider.decodeString("")
            ratingLevel12 = ACBContentAdvisoryProvider.decodeString("")
        }
    }
}
