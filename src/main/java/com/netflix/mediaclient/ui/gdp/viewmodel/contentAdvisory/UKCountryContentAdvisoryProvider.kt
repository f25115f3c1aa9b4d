/*
 * Both icon lookups ignore their arguments and always return null. board is fixed at BBFC, so
 * every call behaves the same whatever the context or rating.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

/**
 * Provider for the British Board of Film Classification ratings ([AdvisoryBoard.BBFC]). No icons of this board ship with the
 * SDK, so the rating is shown as text.
 */
class UKCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.BBFC

    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? = null
}
