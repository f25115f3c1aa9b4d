/*
 * Entry names are the lookup keys, so renaming one changes which board strings match it.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import java.util.Locale

/**
 * The rating boards whose ratings the game detail page shows; [ContentAdvisoryProvider] picks the
 * icons of each.
 */
enum class AdvisoryBoard {
    KMRB,
    ES,
    KFCB,
    NICAM,
    BRAZIL,
    BBFC,
    ZA,
    PEGI,
    GRAC,
    GRAC_18,
    GRAC_19,
    BR_PLAY,
    ESRB,
    IARC,
    USK,
    ACB,
    NZ;

    companion object {
        /** The board a certification rating names (its board name, in any case), or null if none. */
        @JvmStatic
        fun getAdvisoryBoard(boardName: String): AdvisoryBoard? {
            // For example, " grac-18 " is trimmed, upper-cased and becomes GRAC_18. Locale.US
            // keeps the result independent of the device locale, and keys with no match give null.
            val key = boardName.trim().uppercase(Locale.US).replace('-', '_').replace(' ', '_')
            return entries.firstOrNull { it.name == key }
        }
    }
}
