/*
 * Builds SdkAuthViewModel instances through the saved-state ViewModel machinery. A fresh
 * SdkAuthRepository and the SavedStateHandle supplied for that key are passed to each new model.
 * Any other requested class is refused with IllegalArgumentException.
 */
package com.netflix.mediaclient.ui.auth

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class SdkAuthViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Receives the key, requested class and handle from AbstractSavedStateViewModelFactory. The
     * key is not used; the handle goes straight into the new view model.
     */
    public override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The check passes when modelClass is SdkAuthViewModel or one of its supertypes. For
        // example, ViewModel::class.java is accepted, while an unrelated ViewModel subclass
        // throws.
        if (!modelClass.isAssignableFrom(SdkAuthViewModel::class.java)) {
            throw IllegalArgumentException(`illegalArgumentMessage`)
        }
    
        // The cast holds because the check above guarantees that SdkAuthViewModel is assignable to
        // T.
        @Suppress("UNCHECKED_CAST")
        return SdkAuthViewModel(SdkAuthRepository(), handle) as T
    }

    companion object {
        private lateinit var handleParamName: String
        private lateinit var illegalArgumentMessage: String
        private lateinit var keyParamName: String
        private lateinit var modelClassParamName: String
        private lateinit var ownerParamName: String

        @JvmStatic
        fun `initStrings`(z: Boolean) {
            if (z) {
                `initStrings`(false)
            }
            handleParamName = SdkAuthActivity.decodeString("")
            keyParamName = SdkAuthActivity.decodeString("")
            illegalArgumentMessage = SdkAuthActivity.decodeString("")
            ownerParamName = SdkAuthActivity.decodeString("")
            modelClassParamName = SdkAuthActivity.decodeString("")
        }

        init {
            `initStrings`(false)
        }
    }
}
