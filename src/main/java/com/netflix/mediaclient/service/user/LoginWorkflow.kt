/*
 * start runs the whole sign-in on a new thread. It builds a JSON payload from the LoginParams,
 * sends it through exchangeForProfiles and picks one callback from the outcome. The account's
 * profiles are already stored by the time any callback runs, and a single profile is also selected
 * before onSuccess. Every callback goes through deliver, so onMainThread decides whether it runs
 * on the main handler or on the worker thread.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import app.drm.session.DrmSessionAgent
import app.network.SimpleStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import org.json.JSONObject

/**
 * Signs the player in with a login id and password: sends them to the service, keeps the account's
 * profiles that come back, and selects the profile if the account has only one.
 */
class LoginWorkflow(
    private val mainHandler: Handler,
    private val userAgent: UserAgentImpl,
    private val profileAgent: DrmSessionAgent,
) {

    /** Hears how the sign-in ended. */
    abstract class LoginWorkflowCallback {
        /** The service turned the credentials down, or did not answer with profiles. */
        open fun onLoginFailure(status: Status?) {}

        /** Signed in, and the account's only profile is selected. */
        open fun onSuccess() {}

        /** Signed in; the player is to pick one of the account's profiles. */
        open fun onShowProfileSelection() {}

        /** The sign-in could not be sent or read. */
        open fun onError(status: Status?) {}
    }

    /** Sends [credentials] on a background thread; with [onMainThread], [callback] hears the outcome on the main thread. */
    fun start(credentials: LoginParams, callback: LoginWorkflowCallback, onMainThread: Boolean) {
        Thread {
            try {
                // org.json's put with a null value removes the key. A missing phone number,
                // country code or reCAPTCHA field is therefore left out of the payload rather than
                // sent as null.
                val payload = JSONObject()
                    .put(StringDecoder.decodeString(""), credentials.loginId)
                    .put(StringDecoder.decodeString(""), credentials.password)
                    .put(StringDecoder.decodeString(""), credentials.formattedPhoneNumber)
                    .put(StringDecoder.decodeString(""), credentials.countryCode)
                    .put(StringDecoder.decodeString(""), credentials.rememberCredentials)
                    .put(StringDecoder.decodeString(""), credentials.recaptchaResponseTimeMs)
                    .put(StringDecoder.decodeString(""), credentials.recaptchaToken)
                    .put(StringDecoder.decodeString(""), credentials.recaptchaError)
                    .put(StringDecoder.decodeString(""), credentials.loginSource)
                val profiles = exchangeForProfiles(userAgent, profileAgent, payload)
                when {
                    // No reply, no profile array and an empty array all end as a login failure
                    // with MSL_FAILED.
                    profiles == null -> deliver(mainHandler, onMainThread) {
                        callback.onLoginFailure(SimpleStatus(StatusCode.MSL_FAILED))
                    }
                    profiles.size == 1 -> {
                        // The only profile is selected in PIN_PROTECTED mode on the worker thread,
                        // before the callback is delivered.
                        userAgent.userSession.selectProfile(profiles[0].profileGuid, ProfileSwitchMode.PIN_PROTECTED)
                        deliver(mainHandler, onMainThread) { callback.onSuccess() }
                    }
                    else -> deliver(mainHandler, onMainThread) { callback.onShowProfileSelection() }
                }
            } catch (e: Exception) {
                // An exception while building, sending or parsing is logged and reported through
                // onError, not onLoginFailure.
                Log.errorFormat(StringDecoder.decodeString(""), e, StringDecoder.decodeString(""))
                deliver(mainHandler, onMainThread) { callback.onError(SimpleStatus(StatusCode.MSL_FAILED)) }
            }
        }.start()
    }
}
