/*
 * Maps an Australian Classification Board rating level to one of five drawable ids and holds the
 * string decoder that the Brazil providers also call. The companion's initStrings assigns the
 * level keys when the companion loads, so they are set before getRatingIconResource compares
 * ratingLevel with them. decodeString builds decodeTable on its first call and reuses that same
 * table on every later call.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

/**
 * Provider for resources needed to display the Australian Classification Board age rating.
 */
class ACBContentAdvisoryProvider : CountryContentAdvisoryProvider {

    val board = AdvisoryBoard.ACB

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean,
    ): Int? {
        val ratingRes = when (ratingDetails.ratingLevel) {
            ratingGKey -> R.drawable.ic_acb_g
            ratingMKey -> R.drawable.ic_acb_m
            ratingPgKey -> R.drawable.ic_acb_pg
            ratingMaKey -> R.drawable.ic_acb_ma
            ratingEighteenKey -> R.drawable.ic_acb_18
            else -> -1
        }
        // Drawable ids are positive, so a level that matches none of the five keys takes the else
        // branch and its -1 is returned as null.
        return if (ratingRes > 0) ratingRes else null
    }

    override fun getAdvisoryIconResource(
        context: Context,
        id: String,
    ): Int? {
        // This board supplies no advisory icons, so every id gives null.
        return null
    }

    companion object {
        private lateinit var idParamName: String
        private lateinit var contextParamName: String
        private lateinit var ratingDetailsParamName: String

        // Maturity levels
        private lateinit var ratingGKey: String
        private lateinit var ratingMKey: String
        private lateinit var ratingPgKey: String
        private lateinit var ratingMaKey: String
        private lateinit var ratingEighteenKey: String

        // Key stream shared by all providers, built on first use
        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Each output character is the XOR of the input character with the table entry at the same
         * index. The new array starts at zero, so the added term changes nothing. An input longer
         * than 32767 characters would index past the end of the table.
         */
        @JvmStatic
        fun decodeString(str: String): String {
            val lookup = decodeTable ?: run {
                val table = CharArray(32767)
                decodeTable = table
                var previousCharCode = 3
                for (codeIndex in table.indices) {
                    // Each entry depends on the previous entry and on its own index, so the table
                    // has to be filled in order from index 0.
                    previousCharCode = (previousCharCode + (previousCharCode xor codeIndex) + 119) % 63
                    table[codeIndex] = previousCharCode.toChar()
                }
                table
            }
            val charCodeArray = CharArray(str.length)
            val strCharValues = str.toCharArray()
            for (index in strCharValues.indices) {
                charCodeArray[index] = ((lookup[index].code xor strCharValues[index].code) + charCodeArray[index].code).toChar()
            }
            return String(charCodeArray)
        }

        @JvmStatic
        fun initStrings(reload: Boolean) {
            // With reload true, the assignments run twice with the same inputs and end with the
            // same values.
            if (reload) {
                initStrings(false)
            }
            contextParamName = decodeString("")
            ratingEighteenKey = decodeString("")
            idParamName = decodeString("")
            ratingDetailsParamName = decodeString("")
            ratingGKey = decodeString("")
            ratingMaKey = decodeString("")
            ratingMKey = decodeString("")
            ratingPgKey = decodeString("")
        }

        /**
         * The companion runs this as it loads, so the lateinit keys are assigned before any
         * instance method reads them.
         */
        init {
            initStrings(false)
        }
    }
}
