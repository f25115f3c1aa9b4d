package com.netflix.depp.api

import com.netflix.depp.impl.pinot.model.ServerElementEntityData

/** What happened to a server-driven entity on screen, handed to the page's [UiEventListener]. */
class UiEvent(val data: ServerElementEntityData, val type: Type) {
    enum class Type { CLICK, IMPRESSION }

    companion object {
        /** Stands in for the string decoder [UiEventListener] calls; its literals are blanked, so it hands back what it is given. */
        @JvmStatic
        fun decodeString(s: String): String = s
    }
}
