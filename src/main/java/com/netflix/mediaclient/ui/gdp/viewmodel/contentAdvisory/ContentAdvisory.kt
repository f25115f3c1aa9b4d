/*
 * Holds one title's rating and advisory data as an immutable value that acts as both RatingDetails
 * and Advisory. Its toString writes every constructor field in declaration order, each preceded by
 * a label read once from ACBContentAdvisoryProvider.decodeString into file-private top-level
 * values, so a call only concatenates. getData is not supported.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Fields marked override satisfy RatingDetails and Advisory, and the rest exist only here.
 * duration and delay are non-null Float values, so they must be given at construction, while every
 * other field may be null.
 */
data class ContentAdvisory(val i18nRating: String?,
                           val i18nAdvisories: String?,
                           val broadcastReleaseDate: String?,
                           val broadcastDistributorName: String?,
                           val icons: List<ContentAdvisoryIcon>?,
                           val certSystemConfirmationId: String?,
                           override val advisoryBoard: AdvisoryBoard?,
                           override val ratingLevel: String?,
                           override val ratingValue: String?,
                           override val ratingId: String?,
                           override val ratingDescription: String?,
                           override val ratingShortDescription: String?,
                           override val type: Advisory.Type?,
                           override val duration: Float,
                           override val delay: Float,
                           override val message: String?,
                           override val secondaryMessage: String?) : RatingDetails, Advisory {
    /**
     * Every call throws NotImplementedError carrying the stored unsupported message, whatever
     * jsonElem holds.
     */
    override fun getData(jsonElem: JsonElement?): JsonObject {
        throw NotImplementedError(unsupportedMessage)
    }

    /**
     * Replaces the data-class default. Each field is appended after its label, and a null String
     * or null list is written as the text null by StringBuilder.
     */
    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(i18nRating)
        append(separatorAfterI18nRating)
        append(i18nAdvisories)
        append(separatorAfterI18nAdvisories)
        append(broadcastReleaseDate)
        append(separatorAfterBroadcastReleaseDate)
        append(broadcastDistributorName)
        append(separatorAfterBroadcastDistributorName)
        // The list's own toString wraps the elements in square brackets, separated by comma and
        // space, and formats each one with ContentAdvisoryIcon.toString.
        append(icons)
        append(separatorAfterIcons)
        append(certSystemConfirmationId)
        append(separatorAfterCertSystemConfirmationId)
        append(advisoryBoard)
        append(separatorAfterAdvisoryBoard)
        append(ratingLevel)
        append(separatorAfterRatingLevel)
        append(ratingValue)
        append(separatorAfterRatingValue)
        append(ratingId)
        append(separatorAfterRatingId)
        append(ratingDescription)
        append(separatorAfterRatingDescription)
        append(ratingShortDescription)
        append(separatorAfterRatingShortDescription)
        append(type)
        append(separatorAfterType)
        // Floats go through append(Float), so 2.5f prints as 2.5 and 0f prints as 0.0.
        append(duration)
        append(separatorAfterDuration)
        append(delay)
        append(separatorAfterDelay)
        append(message)
        append(separatorAfterMessage)
        append(secondaryMessage)
        append(')')
    }
}

/**
 * Top-level private values are file-scoped, so these labels cannot clash with the same-named ones
 * in ContentAdvisoryIcon.kt. They are computed once, not on each toString call.
 */
private val unsupportedMessage: String = ACBContentAdvisoryProvider.decodeString("")
private val toStringPrefix: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterI18nRating: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterI18nAdvisories: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterBroadcastReleaseDate: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterBroadcastDistributorName: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterIcons: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterCertSystemConfirmationId: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterAdvisoryBoard: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterRatingLevel: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterRatingValue: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterRatingId: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterRatingDescription: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterRatingShortDescription: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterType: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterDuration: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterDelay: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterMessage: String = ACBContentAdvisoryProvider.decodeString("")
