/*
 * Pairs a section's data with a Type. As a data class, two events with equal data and equal type
 * are equal and hash alike.
 */
package com.netflix.depp.api

import sytatec.SectionBase

/**
 * What happened to an element of a server-driven screen: an entity was shown ([Type.IMPRESSION]) or
 * clicked ([Type.CLICK]), or a page or section was scrolled to its end while more of it is to load
 * ([Type.LOAD_MORE]).
 */
data class UiEvent(val data: SectionBase, val type: Type) {
    enum class Type { IMPRESSION, CLICK, LOAD_MORE }

    companion object {
        // The labels of this package are stored blanked; this recovers no text and hands its input back.
        fun decodeString(s: String): String = s
    }
}
