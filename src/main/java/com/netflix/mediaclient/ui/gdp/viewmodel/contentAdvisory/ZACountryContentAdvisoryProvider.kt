/*
 * Both icon lookups return null without reading any argument, so callers must handle a missing
 * icon. board is always ZA.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

/**
 * Provider for the South African ratings ([AdvisoryBoard.ZA]). No icons of this board ship with the
 * SDK, so the rating is shown as text.
 */
class ZACountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.ZA

    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? = null
}
