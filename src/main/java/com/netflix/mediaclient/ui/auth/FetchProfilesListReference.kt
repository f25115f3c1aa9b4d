/*
 * Adapts a two-argument callback, a nullable status plus a profile list, into a call on
 * SdkAuthViewModel.handleResponse for the bound receiver. FunctionReferenceImpl stores the arity,
 * owner class, member name and signature. The companion sets those names during class
 * initialization, which finishes before any constructor reads them.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FetchProfilesListReference(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        SdkAuthViewModel::class.java,
        memberName,
        memberSignature,
        0
    ),
    Function2<Status?, List<UserProfile>, Any?> {

    override fun invoke(status: Status?, profiles: List<UserProfile>) {
        // The receiver passed to the constructor must be an SdkAuthViewModel, or this cast throws
        // ClassCastException.
        SdkAuthViewModel.handleResponse(receiver as SdkAuthViewModel, status, profiles)
    }

    companion object {
        private lateinit var memberName: String
        private lateinit var memberSignature: String
        private lateinit var parameterName: String

        @JvmStatic
        fun `initStrings`(z: Boolean) {
            if (z) {
                `initStrings`(false)
            }
            parameterName = SdkAuthActivity.decodeString("")
            memberSignature = SdkAuthActivity.decodeString("")
            memberName = SdkAuthActivity.decodeString("")
        }

        init {
            `initStrings`(false)
        }
    }
}
