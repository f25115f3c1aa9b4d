/*
 * Handles the keyboard's action key in the PIN field.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.view.KeyEvent
import android.widget.TextView

/** Sends the PIN typed so far when the keyboard's action key is pressed, if it is long enough. */
internal class EditorActionListener(private val fragment: ProfilePinDialogFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val pin = view.text?.toString() ?: return false
        if (!fragment.longEnoughToManuallySubmit(pin.length)) {
            // Returning false leaves the action unconsumed, so the system's default handling of
            // the key still runs; returning true at the end consumes it.
            return false
        }
        fragment.processUserInputPin(pin)
        return true
    }
}
