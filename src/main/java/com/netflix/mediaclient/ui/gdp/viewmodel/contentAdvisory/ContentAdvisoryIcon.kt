/*
 * Pairs an icon's display text with its identifier, and prints both between a decoded prefix and a
 * closing parenthesis.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

data class ContentAdvisoryIcon(val text: String?,
                               val iconId: String?) {
    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(text)
        append(separatorAfterText)
        append(iconId)
        append(')')
    }
}

/**
 * These labels are file-private and decoded once.
 */
private val toStringPrefix: String = ACBContentAdvisoryProvider.decodeString("")
private val separatorAfterText: String = ACBContentAdvisoryProvider.decodeString("")
