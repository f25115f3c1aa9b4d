/*
 * Bridges a callback with a nullable status and a nullable selected profile to
 * SdkAuthViewModel.handleProfileSelectionResponse on the bound receiver. FunctionReferenceImpl is
 * given arity 2 and the member name and signature that the companion fills during class
 * initialization.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SelectProfileReference(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        SdkAuthViewModel::class.java,
        memberName,
        memberSignature,
        0
    ),
    Function2<Status?, UserProfile?, Any?> {

    /**
     * Both arguments may be null and are passed on unchanged. The receiver must be an
     * SdkAuthViewModel or the cast throws.
     */
    override fun invoke(status: Status?, profile: UserProfile?) {
        SdkAuthViewModel.handleProfileSelectionResponse(receiver as SdkAuthViewModel, status, profile)
    }

    companion object {
        private lateinit var memberName: String
        private lateinit var memberSignature: String

        @JvmStatic
        fun `initStrings`(z: Boolean) {
            if (z) {
                `initStrings`(false)
            }
            memberSignature = SdkAuthActivity.decodeString("")
            memberName = SdkAuthActivity.decodeString("")
        }

        init {
            `initStrings`(false)
        }
    }
}
