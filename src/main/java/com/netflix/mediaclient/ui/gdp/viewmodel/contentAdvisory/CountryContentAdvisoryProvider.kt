/*
 * Contract for board-specific providers: each turns an icon id, or rating details with an optional
 * small variant, into a nullable Int.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

interface CountryContentAdvisoryProvider {
    fun getAdvisoryIconResource(
        context: Context,
        id: String
    ): Int?

    fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean = false
    ): Int?
}
