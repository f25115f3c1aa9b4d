/*
 * Watches the PIN field and drives the dialog from each edit.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.text.Editable
import android.text.TextWatcher

/** Takes the error mark off as the player types, and sends the PIN once all of its digits are in. */
internal class PinTextWatcher(private val fragment: ProfilePinDialogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val pin = s?.toString() ?: return
        fragment.showErrorIcon(false)
        // Because the check is an exact match, the PIN is sent each time the length reaches four,
        // for example again after deleting one digit and retyping it.
        if (pin.length == PIN_LENGTH) {
            fragment.processUserInputPin(pin)
        }
    }

    private companion object {
        const val PIN_LENGTH = 4
    }
}
