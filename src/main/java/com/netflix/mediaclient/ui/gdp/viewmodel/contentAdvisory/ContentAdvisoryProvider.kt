/*
 * Maps an AdvisoryBoard to the CountryContentAdvisoryProvider that resolves its icons. Each
 * board's provider is created on first request and reused afterward, and a null board goes to one
 * shared TwoLineContentAdvisoryProvider. Both icon lookups route through getProvider, so they
 * share the same cache and fallback.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard.*
import java.util.Locale

object ContentAdvisoryProvider {
    private val providerCache = mutableMapOf<AdvisoryBoard, CountryContentAdvisoryProvider>()
    private val defaultProvider = TwoLineContentAdvisoryProvider()

    fun getProvider(board: AdvisoryBoard?): CountryContentAdvisoryProvider {
        // Null boards skip the cache, so the map never holds a null key.
        if (board == null) return defaultProvider

        providerCache[board]?.let { return it }

        // Each board gets its own instance, so GRAC, GRAC_18 and GRAC_19 end up with three
        // separate GRACContentAdvisoryProvider objects.
        providerCache[board] = when (board) {
            KMRB -> KOCountryContentAdvisoryProvider()
            ES -> ESCountryContentAdvisoryProvider()
            KFCB -> KenyaCountryContentAdvisoryProvider()
            NICAM -> NLCountryContentAdvisoryProvider()
            BRAZIL -> BRCountryContentAdvisoryProvider()
            BBFC -> UKCountryContentAdvisoryProvider()
            ZA -> ZACountryContentAdvisoryProvider()
            PEGI -> PEGIContentAdvisoryProvider()
            GRAC -> GRACContentAdvisoryProvider()
            GRAC_18 -> GRACContentAdvisoryProvider()
            GRAC_19 -> GRACContentAdvisoryProvider()
            BR_PLAY -> BRPLAYContentAdvisoryProvider()
            ESRB -> ESRBContentAdvisoryProvider()
            IARC -> IARCContentAdvisoryProvider()
            USK -> USKContentAdvisoryProvider()
            ACB -> ACBContentAdvisoryProvider()
            NZ -> NZCountryContentAdvisoryProvider()
        }

        return providerCache[board] ?: defaultProvider
    }

    fun getAdvisoryIconResource(
        context: Context,
        board: AdvisoryBoard,
        iconId: String
    ): Int? = getProvider(board).getAdvisoryIconResource(context, iconId.uppercase(Locale.US))

    fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean = false
    ): Int? = getProvider(ratingDetails.advisoryBoard).getRatingIconResource(context, ratingDetails, small)
}
