/*
 * Neither lookup reads its context, id or rating details, and each returns null every time. board
 * stays USK for the life of the instance.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

/**
 * Provider for the German USK ratings ([AdvisoryBoard.USK]). No icons of this board ship with the
 * SDK, so the rating is shown as text.
 */
class USKContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.USK

    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? = null
}
