/*
 * Adds a labelled click action and a hint to the accessibility node of the view it is set on, each
 * only when its constructor value is non-null; the companion object assigns two strings when the
 * class is loaded.
 */
package com.netflix.mediaclient.ui

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Modifies Accessibility Phrases as reported by a View.
 */
class ModifyAccessibilityPhrasesDelegate(
    private val actionLabel: String?,
    private val hintText: String?,
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        // The superclass fills the node first, so the action and hint below are added on top of
        // its defaults.
        super.onInitializeAccessibilityNodeInfo(host, info)
        actionLabel?.let { label ->
            val action = AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, label)
            info.addAction(action)
        }
        hintText?.let { hint ->
            info.hintText = hint
        }
    }

    companion object {
        // Decoded when the class is loaded.
        private lateinit var infoMessage: String
        private lateinit var hostMessage: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            ModifyAccessibilityPhrasesDelegate.infoMessage = VisibilityCounterViewModel.decryptString("")
            ModifyAccessibilityPhrasesDelegate.hostMessage = VisibilityCounterViewModel.decryptString("")
        }
    }
}
