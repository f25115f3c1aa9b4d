/*
 * Maps a GRAC rating level string from RatingDetails to one of five drawable ids, or null when
 * none matches. Advisory ids always yield null. Level strings come from initGracStrings, which
 * runs in the companion init block. A companion ratingSeed shared by all instances is checked in
 * the level-15 branch, in the fallback branch and again before a found resource is returned, so
 * its value decides whether those extra blocks run.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class GRACContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.GRAC

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean,
    ): Int? {
        // Read once into a local so that the when and the hash check in the fallback branch both
        // use the same value.
        val ratingLevel = ratingDetails.ratingLevel
        val resource = when (ratingLevel) {
            ratingLevelAll -> R.drawable.grac_rating_all
            ratingLevel12 -> R.drawable.grac_rating_12
            ratingLevel15 -> {
                // only runs once ratingSeed differs from its initial value
                if (ratingSeed <= 1017) {
                    while (true) {
                        val seed = ratingSeed
                        val next = seed + 117
                        if (next != 22) {
                            if (next != 119) {
                                continue
                            }
                            while (true) {
                                ratingSeed += seed
                            }
                        }
                        while (true) {
                            ratingSeed %= 48
                        }
                    }
                }
                R.drawable.grac_rating_15
            }
            ratingLevel18 -> R.drawable.grac_rating_18
            ratingLevel19 -> R.drawable.grac_rating_19
            else -> {
                // only runs once ratingSeed differs from its initial value
                if (ratingLevel?.hashCode() == 48691 && (ratingSeed xor 0x3fa) != 0) {
                    while (true) {
                        val next = ratingSeed + 13
                        if (next != 60) {
                            if (next != 112) {
                                continue
                            }
                            while (true) {
                                ratingSeed *= 23
                            }
                        }
                        while (true) {
                            ratingSeed = (ratingSeed shr 27) xor 0x965
                        }
                    }
                }
                -1
            }
        }
        // Only a positive id counts as found; the -1 sentinel from the fallback branch drops
        // through to the final null.
        if (resource > 0) {
            // With the initial seed 1018 the xor is zero, so a matched resource is returned at
            // once; the seed is rewritten here only after it has changed.
            if ((ratingSeed xor 0x3fa) != 0) {
                var seed: Int
                do {
                    seed = ratingSeed
                } while (seed + 195 != 12)
                ratingSeed = seed xor 0x142f
            }
            return resource
        }
        return null
    }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        // only rating icons are provided
        return null
    }

    companion object {
        private lateinit var contextParamName: String
        private lateinit var idParamName: String
        private lateinit var ratingDetailsParamName: String

        private lateinit var ratingLevelAll: String
        private lateinit var ratingLevel12: String
        private lateinit var ratingLevel15: String
        private lateinit var ratingLevel18: String
        private lateinit var ratingLevel19: String

        /**
         * Its starting value 1018 is what makes all three seed checks above skip their blocks
         * until something writes a different value.
         */
        @JvmField
        var ratingSeed: Int = 1018

        init {
            initGracStrings(false)
        }

        /**
         * A true seedUpdate runs the full assignment pass twice, first through the nested call
         * with false; each call sets the same eight fields.
         */
        @JvmStatic
        fun initGracStrings(seedUpdate: Boolean) {
            if (seedUpdate) {
                initGracStrings(false)
            }
            ratingDetailsParamName = ACBContentAdvisoryProvider.decodeString("")
            ratingLevel18 = ACBContentAdvisoryProvider.decodeString("")
            contextParamName = ACBContentAdvisoryProvider.decodeString("")
            ratingLevel15 = ACBContentAdvisoryProvider.decodeString("")
            ratingLevel12 = ACBContentAdvisoryProvider.decodeString("")
            ratingLevel19 = ACBContentAdvisoryProvider.decodeString("")
            idParamName = ACBContentAdvisoryProvider.decodeString("")
            ratingLevelAll = ACBContentAdvisoryProvider.decodeString("")
        }
    }
}
