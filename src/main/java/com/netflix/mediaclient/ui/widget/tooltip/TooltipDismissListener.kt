/*
 * Defines the close callback and builds one over a visibility state.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import androidx.compose.runtime.MutableState

/** Handed to a tooltip's content so that it can close the tooltip; [fromUser] tells a tap from an event outside. */
fun interface TooltipDismissListener {
    fun dismiss(fromUser: Boolean)
}

/** Hides the tooltip (the overlay then shows what is queued next) and tells [onDismiss]. */
internal fun dismissListener(onDismiss: ((Boolean) -> Unit)?, visible: MutableState<Boolean>) =
    TooltipDismissListener { fromUser ->
        visible.value = false
        // Runs after visibility is cleared, so the callback already sees the tooltip hidden; a
        // null callback just hides it.
        onDismiss?.invoke(fromUser)
    }
