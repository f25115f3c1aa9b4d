/*
 * Maps a Brazil rating to one of a set of drawable ids. It matches the upper-cased ratingValue,
 * not ratingLevel, against keys stored in the companion. initStrings assigns those keys through
 * ACBContentAdvisoryProvider.decodeString when the companion loads. That call also loads the ACB
 * companion and builds its shared table. Unmatched ratings fall back to -1 and are returned as
 * null, and no advisory icons are provided.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R
import java.util.Locale

/**
 * Provider for resources needed to display the Brazil rating.
 */
class BRCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.BRAZIL

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean,
    ): Int? {
        val ratingKey = ratingDetails.ratingValue?.uppercase(Locale.US)
        val ratingRes = when (ratingKey) {
            "" -> R.drawable.ca_br_ratings_l
            ratingTenKey -> R.drawable.ca_br_ratings_10
            ratingTwelveKey -> R.drawable.ca_br_ratings_12
            ratingFourteenKey -> R.drawable.ca_br_ratings_14
            ratingSixteenKey -> R.drawable.ca_br_ratings_16
            ratingEighteenAltKey -> R.drawable.ca_br_ratings_18
            ratingAlKey -> R.drawable.ca_br_ratings_al
            ratingA10Key -> R.drawable.ca_br_ratings_a10
            ratingA12Key -> R.drawable.ca_br_ratings_a12
            ratingA14Key -> R.drawable.ca_br_ratings_a14
            ratingA16Key -> R.drawable.ca_br_ratings_a16
            ratingA18Key -> R.drawable.ca_br_ratings_a18
            else -> {
                // Stays false while seed keeps its initial value
                if (ratingKey?.hashCode() == 64040 && (seed xor 0x7db) != 0) {
                    var current: Int
                    do {
                        current = seed
                    } while (current + 39 != 47)
                    while (true) {
                        seed = ((seed xor 0x964) + current) shr 53
                    }
                }
                -1
            }
        }
        // Only positive ids are real drawables, so the -1 from the else branch becomes null.
        return if (ratingRes > 0) ratingRes else null
    }

    override fun getAdvisoryIconResource(
        context: Context,
        id: String,
    ): Int? {
        // Brazil ratings have no advisory icons here, so any id gives null.
        return null
    }

    companion object {
        @JvmField
        var seed = 2011

        private lateinit var contextParamName: String
        private lateinit var idParamName: String
        private lateinit var ratingDetailsParamName: String
        // Maturity levels
        private lateinit var ratingAlKey: String
        private lateinit var ratingTenKey: String
        private lateinit var ratingTwelveKey: String
        private lateinit var ratingFourteenKey: String
        private lateinit var ratingSixteenKey: String
        private lateinit var ratingEighteenAltKey: String

        private lateinit var localeMessage: String
        private lateinit var ratingA10Key: String
        private lateinit var ratingA12Key: String
        private lateinit var ratingA14Key: String
        private lateinit var ratingA16Key: String
        private lateinit var ratingA18Key: String
        private lateinit var upperCaseMessage: String

        /**
         * The reload flag only repeats the assignments, and both paths leave each field with the
         * value decoded from the same input.
         */
        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(reload = false)
            }

            // Decoding goes through the ACB companion's shared table. This first call loads that
            // companion, which builds the table before any value here is produced.
            ratingA14Key = ACBContentAdvisoryProvider.decodeString("")
            idParamName = ACBContentAdvisoryProvider.decodeString("")
            localeMessage = ACBContentAdvisoryProvider.decodeString("")
            contextParamName = ACBContentAdvisoryProvider.decodeString("")
            ratingAlKey = ACBContentAdvisoryProvider.decodeString("")
            ratingTenKey = ACBContentAdvisoryProvider.decodeString("")
            ratingEighteenAltKey = ACBContentAdvisoryProvider.decodeString("")
            ratingDetailsParamName = ACBContentAdvisoryProvider.decodeString("")
            ratingTwelveKey = ACBContentAdvisoryProvider.decodeString("")
            ratingA10Key = ACBContentAdvisoryProvider.decodeString("")
            ratingA18Key = ACBContentAdvisoryProvider.decodeString("")
            ratingA16Key = ACBContentAdvisoryProvider.decodeString("")
            ratingFourteenKey = ACBContentAdvisoryProvider.decodeString("")
            ratingA12Key = ACBContentAdvisoryProvider.decodeString("")
            upperCaseMessage = ACBContentAdvisoryProvider.decodeString("")
            ratingSixteenKey = ACBContentAdvisoryProvider.decodeString("")
        }

        /**
         * Assigns the keys as soon as the companion loads. Reading a lateinit key before it is
         * assigned would throw.
         */
        init {
            initStrings(reload = false)
        }
    }
}
