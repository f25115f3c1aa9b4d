package sso

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.ProfileGateReason

/**
 * The outcome of a single sign-on attempt: its [state], the [status] it ended with, a [message] for the
 * report, and why the profile gate is to be shown next, if it is.
 */
data class SsoFlowResult(
    val state: SsoFlowState,
    val status: Status,
    val message: String? = null,
    val profileGateReason: ProfileGateReason? = null,
)
