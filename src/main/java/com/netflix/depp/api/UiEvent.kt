package com.netflix.depp.api

import com.netflix.depp.impl.pinot.model.ServerElementEntityData

/** What happened to an entity of a server-driven screen: it was shown ([Type.IMPRESSION]) or clicked ([Type.CLICK]). */
data class UiEvent(val data: ServerElementEntityData, val type: Type) {
    enum class Type { IMPRESSION, CLICK }

    companion object {
        // The labels of this package are stored blanked; this recovers no text and hands its input back.
        fun decodeString(s: String): String = s
    }
}
