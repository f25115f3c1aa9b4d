/*
 * Builds ProfilePinViewModel instances for a ViewModelProvider and wires each one to a newly
 * created ProfilePinRepository. A requested class that is neither ProfilePinViewModel nor one of
 * its supertypes is rejected with an IllegalArgumentException.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ProfilePinViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts ProfilePinViewModel or any supertype of it, such as ViewModel
        // itself, so the unchecked cast to T holds in every accepted case.
        return if (modelClass.isAssignableFrom(ProfilePinViewModel::class.java)) {
            ProfilePinViewModel(
                ProfilePinRepository()
            ) as T
        } else {
            throw IllegalArgumentException(unsupportedModelMessage)
        }
    }

    internal companion object {

        lateinit var modelClassParamName: String

        lateinit var unsupportedModelMessage: String

        @JvmStatic
        fun initStrings(
            performXorDecoding: Boolean
        ) {
            if (performXorDecoding) {initStrings(
                performXorDecoding = false
            )}

            this.modelClassParamName = ProfilePinDialogFragment.decryptString("")
            this.unsupportedModelMessage = ProfilePinDialogFragment.decryptString("")
        }

        /**
         * Assigns the message fields when the companion loads, before create can throw using
         * unsupportedModelMessage.
         */
        init {
            initStrings(
                performXorDecoding = false
            )
        }
    }
}
