/*
 * Gets a reCAPTCHA token for a callback in stages: a Play Services check, then the login
 * configuration from the user agent, then client init and execute. A main-thread timeout races the
 * init and execute steps. Every reported outcome goes through finish (failure or timeout) or
 * handleToken (success). Each of these cancels the timeout, posts the result on the main handler
 * and clears pendingCallback, so the first outcome wins and later ones are not delivered. The
 * handler observes the activity's lifecycle from construction and closes any obtained handle on
 * destroy. Call execute once per instance.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import app.network.SimpleStatus as CodeStatus
import app.network.StatusConstants as Statuses

/**
 * This class is responsible to get token from Recaptcha API,
 * called from `RecaptchaManager`
 */
class RecaptchaRequestHandler(
    val activity: ComponentActivity,
    var caller: RecaptchaManager.RecaptchaResponseCallback
) : LifecycleObserver {
    /**
     * This is a separate copy of caller that becomes null after the first delivered result. It is
     * what stops a late timeout or a late success from reporting twice.
     */
    private var pendingCallback: RecaptchaManager.RecaptchaResponseCallback? = caller
    /**
     * This is set only once init succeeds. If the activity is destroyed before then, onDestroy has
     * nothing to close.
     */
    private var recaptchaHandle: RecaptchaHandle? = null
    /**
     * The timeout is created only after the site key is found, so failures before that point have
     * no timeout to cancel.
     */
    private var timeoutRunnable: TimeoutRunnable? = null

    init {
        // Registering in the constructor ties handle cleanup to this activity's destruction
        // without any action from the caller.
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.debug(TAG, "${SdkAuthActivity.leh("")}$recaptchaHandle")
        recaptchaHandle?.let {
            Recaptcha.getClient(activity).close(it)
        }
    }

    fun execute() {
        val canDo = canDoRecaptcha(activity)
        Log.debug(TAG, "${SdkAuthActivity.leh("")}$canDo")
        // A negative status value means the device can't run reCAPTCHA. A responseTime of -1 marks
        // that no request was timed.
        if (canDo.value < 0) {
            finish(CodeStatus(canDo), -1)
            return
        }
        val platform = NetflixPlatformProvider.getNetflixPlatform()
        val agent = platform?.agentProvider?.findAgent(UserAgent::class.java)
        if (agent == null) {
            finish(CodeStatus(StatusCode.USER_AGENT_UNAVAILABLE), -1)
            return
        }
        agent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
            override fun onLoginConfigSuccess(response: NgpLoginConfigurationQuery.Data) {
                startRecaptcha(response)
            }

            override fun onLoginConfigFail(res: Status) {
                finish(res, -1)
            }
        })
    }

    private fun startRecaptcha(data: NgpLoginConfigurationQuery.Data) {
        // The activity is checked again here because the configuration request sits between
        // execute's check and this point.
        if (activity.isFinishing || activity.isDestroyed) {
            finish(CodeStatus(StatusCode.RECAPTCHA_ACTIVITY_INVALID), -1)
            return
        }
        val recaptchaData = data.ngpLoginConfiguration?.nameAndCount
        val siteKey = recaptchaData?.name
        val startTime = System.currentTimeMillis()
        // The configured count is clamped to MIN_TIMEOUT_MS..MAX_TIMEOUT_MS. For example, 500
        // becomes 1000, 5000 becomes 3000, 2000 stays 2000, and a missing value falls back to
        // 3000.
        val duration = recaptchaData?.count?.let {
            when {
                it < MIN_TIMEOUT_MS -> MIN_TIMEOUT_MS
                it > MAX_TIMEOUT_MS -> MAX_TIMEOUT_MS
                else -> it
            }
        } ?: MAX_TIMEOUT_MS
        if (siteKey == null) {
            finish(CodeStatus(StatusCode.RECAPTCHA_SITE_KEY_MISSING), -1)
            return
        }
        // The timeout starts before init, so it bounds init and execute together. When it fires it
        // calls finish with RECAPTCHA_TIMEOUT.
        timeoutRunnable = TimeoutRunnable(duration)
        timeoutRunnable?.let {
            ThreadUtils.mainHandler.postDelayed(it, duration.toLong())
        }
        Log.debug(TAG, "${SdkAuthActivity.leh("")}$siteKey")
        Recaptcha.getClient(activity).init(siteKey)
            .addOnSuccessListener { recaptchaHandle ->
                Log.debug(TAG, SdkAuthActivity.leh(""))
                this.recaptchaHandle = recaptchaHandle
                Recaptcha.getClient(activity).execute(
                    recaptchaHandle,
                    RecaptchaAction(SdkAuthActivity.leh(""))
                )
                    .addOnSuccessListener { response ->
                        Log.debug(TAG, SdkAuthActivity.leh(""))
                        // startTime is taken before init, so the response time covers both init
                        // and execute.
                        handleToken(startTime, response)
                    }
                    .addOnFailureListener {
                        val timeTaken = System.currentTimeMillis() - startTime
                        finish(CodeStatus(StatusCode.RECAPTCHA_EXECUTE_FAILED), timeTaken.toInt())
                    }
            }
            .addOnFailureListener {
                // Init failures report -1 as the response time, while execute failures report the
                // elapsed milliseconds.
                finish(CodeStatus(StatusCode.RECAPTCHA_INIT_FAILED), -1)
            }
    }

    /**
     * Reports a failure with a null token and the numeric status code as the error text. It also
     * logs an identity ErrorOccurred event with the code's value and name, including for timeouts.
     */
    private fun finish(status: Status, responseTime: Int) {
        timeoutRunnable?.let {
            ThreadUtils.mainHandler.removeCallbacks(it)
        }
        val recaptchaResponse = RecaptchaManager.RecaptchaResponse(
            null,
            status.statusCode.value.toString(),
            responseTime,
            status
        )
        Log.debug(TAG, "${SdkAuthActivity.leh("")}$pendingCallback $recaptchaResponse")
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.identity,
                ErrorDetails(
                    status.statusCode.value.toString(),
                    status.statusCode.name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
        // Posting keeps delivery on the main thread. Clearing pendingCallback right after means
        // later finish or handleToken calls reach no callback, though finish still logs its event.
        pendingCallback?.let {
            ThreadUtils.mainHandler.post {
                it.onRecaptchaResponse(recaptchaResponse)
            }
        }
        pendingCallback = null
    }

    /**
     * On success, cancels the pending timeout and delivers the token with Statuses.OK and the
     * milliseconds elapsed since startTime.
     */
    private fun handleToken(startTime: Long, response: RecaptchaResultData) {
        timeoutRunnable?.let {
            ThreadUtils.mainHandler.removeCallbacks(it)
        }
        val responseTime = System.currentTimeMillis() - startTime
        val recaptchaResponse = RecaptchaManager.RecaptchaResponse(
            response.tokenResult,
            null,
            responseTime.toInt(),
            Statuses.OK
        )
        Log.debug(TAG, "${SdkAuthActivity.leh("")}$pendingCallback $recaptchaResponse")
        pendingCallback?.let {
            ThreadUtils.mainHandler.post {
                it.onRecaptchaResponse(recaptchaResponse)
            }
        }
        pendingCallback = null
    }

    /**
     * Reports the configured timeout itself as the response time instead of measuring elapsed
     * time.
     */
    inner class TimeoutRunnable(val timeout: Int) : Runnable {
        override fun run() {
            finish(CodeStatus(StatusCode.RECAPTCHA_TIMEOUT), timeout)
        }
    }

    companion object {
        private val TAG = SdkAuthActivity.leh("")

        private const val MIN_TIMEOUT_MS = 1000
        private const val MAX_TIMEOUT_MS = 3000

        /**
         * Returns the first failing check, in this order: activity state, Play Services package
         * presence, package version at least MIN_RECAPTCHA_V3_VERSION, then Play Services
         * availability. Only SUCCESS maps to OK, and SERVICE_UPDATING gets its own code.
         */
        fun canDoRecaptcha(activity: Activity): StatusCode {
            // Check if Google Play Service is installed on device and get its version
            if (activity.isFinishing || activity.isDestroyed) {
                return StatusCode.RECAPTCHA_ACTIVITY_INVALID
            }
            try {
                // A missing package manager, a null package info and NameNotFoundException all
                // count as Play Services not installed.
                val pm = activity.packageManager ?: return StatusCode.GMS_NOT_INSTALLED
                val gmsCoreInfo = pm.getPackageInfo(SdkAuthActivity.leh(""), 0) ?: return StatusCode.GMS_NOT_INSTALLED
                val gmsCorePackageVersion = PackageInfoCompat.getLongVersionCode(gmsCoreInfo)
                Log.debug(TAG, "${SdkAuthActivity.leh("")}$gmsCorePackageVersion${SdkAuthActivity.leh("")}")
                if (gmsCorePackageVersion < MIN_RECAPTCHA_V3_VERSION) {
                    return StatusCode.GMS_VERSION_TOO_OLD
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return StatusCode.GMS_NOT_INSTALLED
            }
            // Check the status of Google Play Services
            val availability = GoogleApiAvailability
                .getInstance()
                .isGooglePlayServicesAvailable(activity)
            return when (availability) {
                ConnectionResult.SUCCESS -> {
                    StatusCode.OK
                }

                ConnectionResult.SERVICE_UPDATING -> {
                    StatusCode.PLAY_SERVICES_UPDATING
                }

                else -> {
                    StatusCode.PLAY_SERVICES_UNAVAILABLE
                }
            }
        }

        const val MIN_RECAPTCHA_V3_VERSION = 20200525
    }
}
