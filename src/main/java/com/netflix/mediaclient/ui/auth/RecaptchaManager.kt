package com.netflix.mediaclient.ui.auth

import androidx.activity.ComponentActivity
import com.netflix.mediaclient.android.app.Status

/**
 * This class is responsible to obtain token from Recaptcha API
 * and return it via callback.
 */
class RecaptchaManager(val activity: ComponentActivity) {

    /**
     * @param callback will be called on main handler, also if it was unable to obtain token i.e user
     *  doesnt have Google Play Services installed or its version is too old.
     */
    fun getRecaptcha(callback: RecaptchaResponseCallback) {
        RecaptchaRequestHandler(activity, callback).execute()
    }

    fun canDoRecaptcha(): Boolean {
        return RecaptchaRequestHandler.canDoRecaptcha(activity).value >= 0
    }

    /**
     * Interface for callback to get recaptcha token result.
     */
    fun interface RecaptchaResponseCallback {
        fun onRecaptchaResponse(result: RecaptchaResponse)
    }

    /**
     * Holder that contains recaptcha obtained token, if any, and details.
     */
    data class RecaptchaResponse(
        val token: String?,
        val error: String?,
        val responseTime: Int,
        val status: Status
    )
}
