/*
 * Every field may be null, so readers must cope with any part of a rating being missing.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

/** A rating as a board gives it: what the providers read to pick the rating icon. */
interface RatingDetails {
    val advisoryBoard: AdvisoryBoard?
    val ratingLevel: String?
    val ratingValue: String?
    val ratingId: String?
    val ratingDescription: String?
    val ratingShortDescription: String?
}
