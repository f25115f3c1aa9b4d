/*
 * Turns a status-only callback into a call on SdkAuthViewModel.handleRefreshProfilesResponse for
 * the bound receiver. Arity 1 in the FunctionReferenceImpl call matches the single Function1
 * parameter. The name and signature it records are set by the companion initializer before any
 * instance is built.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RefreshProfilesListReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        SdkAuthViewModel::class.java,
        memberName,
        memberSignature,
        0
    ),
    Function1<Status, Any?> {

    /**
     * Status is non-null here, unlike the nullable status in the two-argument references, and the
     * receiver must be an SdkAuthViewModel.
     */
    override fun invoke(status: Status) {
        SdkAuthViewModel.handleRefreshProfilesResponse(
            receiver as SdkAuthViewModel,
            status
        )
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
            memberName = SdkAuthActivity.decodeString("")
            memberSignature = SdkAuthActivity.decodeString("")
            parameterName = SdkAuthActivity.decodeString("")
        }

        init {
            `initStrings`(false)
        }
    }
}
