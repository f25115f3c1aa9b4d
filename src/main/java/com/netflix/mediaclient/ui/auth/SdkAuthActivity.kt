/*
 * Drives the sign-in screen flow inside a dialog-style activity. On creation it restores whether a
 * profile gate is already open, launches one if the intent asks for it, and asks SdkAuthViewModel
 * to check auth status. The view model's navigateTo events come back through handleEvent, which
 * either routes an AuthFlow through a package security check into the welcome, login, profile gate
 * or privacy screens, or shows errors, or finishes. The companion holds the launch helpers, the
 * tag strings it sets up once when the class loads, and a string decoder that fills a shared key
 * table on first use.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel.AuthFlow
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel.Event
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.AppInitializer
import com.netflix.mediaclient.util.PackageSecurityChecker
import com.netflix.nfgsdk.R
import adapter.NullableLongAdapter
import nav.endSession
import nav.reportViewLeaveForEndSessionSafely
import app.network.StatusConstants
import app.platform.agents.PlatformContextHolder
import app.platform.agents.sdkUiApi
import kotlinx.coroutines.launch
import query.FindEntryQuery

/**
 * Activity to handle NGP app authentication.
 *
 * This activity handles creation of authentication Activity. Authentication could be performed on
 * different UI elements.
 */
class SdkAuthActivity : SdkBaseActivity() {
    /**
     * Set in onCreate before navigateTo is observed, so any member that touches it must run after
     * onCreate.
     */
    private lateinit var viewModel: SdkAuthViewModel

    /**
     * Guards against opening the profile gate twice; set when the gate starts, cleared when
     * request 9091 returns, and kept across recreation through the saved state bundle.
     */
    private var profileGateShown: Boolean = false

    override val uiScreen: AppView
        get() = AppView.nmLanding

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fresh start has no bundle, so the flag begins false; after recreation it keeps the
        // value written in onSaveInstanceState.
        profileGateShown = if (savedInstanceState != null) {
            savedInstanceState.getBoolean(SAVED_STATE_PROFILE_GATE_SHOWING)
        } else {
            false
        }

        log("".decodeString() + profileGateShown)

        // If this activity was started for a profile gate, launch it.
        intent.getStringExtra("".decodeString())?.let {
            // ProfileGateReason.valueOf throws IllegalArgumentException if the extra does not
            // match a constant name exactly.
            launchProfileGate(ProfileGateReason.valueOf(it))
        }

        val factory = SdkAuthViewModelFactory(this)
        viewModel = ViewModelProvider(
            this,
            factory
        ).get(SdkAuthViewModel::class.java)
        // The status check starts before the observer is attached. Its results arrive as Event
        // values on navigateTo, and because the activity is the lifecycle owner they are only
        // delivered while it is active.
        viewModel.checkAuthStatus()

        viewModel.navigateTo.observe(this) {
            handleEvent(this, it)
        }
        // Touches outside the window do not finish the activity, so only events and dialog actions
        // can close it.
        setFinishOnTouchOutside(false)
    }

    @Override
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // An intent that reaches a running instance goes through the same profile gate path;
        // launchProfileGate ignores it if a gate is already open.
        intent.getStringExtra("".decodeString())?.let {
            launchProfileGate(ProfileGateReason.valueOf(it))
        }
    }

    fun checkDeviceRequirements() {
        // Both branches end at the welcome dialog. A device fails if its type equals the decoded
        // value or its total memory is below the fixed threshold, and then a notice is shown first
        // and the OK action opens the welcome dialog.
        if ("".decodeString() != AppInitializer.deviceType && AppInitializer.totalMemory >= 1572864000L) {
            showWelcomeDialog()
        } else {
            displayServiceAgentDialog(
                getString(R.string.ngp_device_requirements_not_met_title),
                getString(R.string.npg_device_requirements_not_met_message),
                getString(R.string.label_ok),
                { showWelcomeDialog() },
                true
            )
        }
    }

    /**
     * onDismissAction always runs in the end. It runs at once unless the checker reports a trusted
     * CA, no debug signing and at least one of the three permission or provider flags false, and
     * in that case it runs when the dialog's OK is clicked.
     */
    fun runWithServiceAgentCheck(onDismissAction: () -> Unit) {
        PackageSecurityChecker.getInstance(this).run {
            if (issuedByTrustedCa && !debugSigned) {
                val isUntrusted = !(signaturePermissionGranted && permissionRequested && providerConfigured)
                if (issuedByTrustedCa && isUntrusted) {
                    // Setting debugSigned on the checker makes later calls that get this same
                    // instance skip the dialog and run their action at once.
                    val onClickAction = Runnable {
                        debugSigned = true
                        onDismissAction()
                    }
                    val messageList = mutableListOf<String>()
                    messageList.add("".decodeString())
                    val messageBody = messageList.joinToString("\n")
                    displayServiceAgentDialog(
                        "".decodeString(),
                        messageBody,
                        getString(R.string.label_ok),
                        onClickAction,
                        false
                    )
                } else {
                    onDismissAction()
                }
                // Returns from runWithServiceAgentCheck itself, so the action below does not run a
                // second time.
                return
            }
            onDismissAction()
        }
    }

    fun handleAuthFlow(flow: AuthFlow) {
        log("".decodeString() + flow)

        // The flow is only entered after the security check passes or its dialog is acknowledged.
        runWithServiceAgentCheck {
            navigateToFlow(flow, this)
        }
    }

    fun launchProfileGate(reason: ProfileGateReason) {
        // Checks and sets the flag before starting, so a second call made before the gate returns
        // only logs.
        if (!profileGateShown) {
            log("".decodeString())
            profileGateShown = true

            // The gate's result comes back to onActivityResult under request code 9091.
            ProfilesGateActivity.startProfilesGatesActivityForResult(
                this,
                reason,
                NetflixActivitySessionKeyGenerator.generate("".decodeString())
            )
        } else {
            log("".decodeString())
        }
    }

    fun showWelcomeDialog() {
        var welcomeFragment =
            supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG)

        // A dialog that is already showing, for example one restored after recreation, is reused
        // rather than shown again.
        if (welcomeFragment == null) {
            welcomeFragment = WelcomeDialogFragment()

            welcomeFragment.apply {
                isCancelable = false
                show(supportFragmentManager, WelcomeDialogFragment.TAG)
            }

            // The dialog is read through a safe call, so the listener is only attached if the
            // dialog already exists at this point.
            welcomeFragment.dialog?.setOnDismissListener { dialog ->
                (FindEntryQuery.getInstance() as NullableLongAdapter?)
                    ?.sessionLogger
                    ?.reportViewLeaveForEndSessionSafely(this, AppView.nmLanding)
            }
        }
    }

    fun showLoginDialog() {
        val welcomeFragment =
            supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) as? WelcomeDialogFragment

        // Closes the welcome dialog, if present, so it is never stacked under the login dialog.
        welcomeFragment?.dismiss()

        val loginFragment = supportFragmentManager.findFragmentByTag(LoginDialogFragment.TAG)

        // A new login dialog ends the logging session for the login view before it is shown; an
        // existing one is only reset, so repeated calls from error handling do not stack dialogs.
        if (loginFragment == null) {
            val fragment = LoginDialogFragment()

            fragment.apply {
                isCancelable = false

                (FindEntryQuery.getInstance() as NullableLongAdapter?)
                    ?.sessionLogger
                    ?.endSession(this@SdkAuthActivity, AppView.login)

                show(supportFragmentManager, LoginDialogFragment.TAG)
            }

            fragment.dialog?.setOnDismissListener { dialog ->
                (FindEntryQuery.getInstance() as NullableLongAdapter?)
                    ?.sessionLogger
                    ?.reportViewLeaveForEndSessionSafely(this, AppView.login)
            }
        } else {
            (loginFragment as? LoginDialogFragment)?.reset()
        }
    }

    override fun finish() {
        log("".decodeString())

        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from the profile gate clears the guard so it can open again; only RESULT_OK
        // also closes this activity.
        if (requestCode == 9091) {
            profileGateShown = false
            if (resultCode == RESULT_OK) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        log("".decodeString())

        super.onDestroy()
    }

    @Override
    override fun onResume() {
        log("".decodeString())

        super.onResume()
    }

    @Override
    override fun onPause() {
        log("".decodeString())

        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SAVED_STATE_PROFILE_GATE_SHOWING, profileGateShown)
    }

    /**
     * NavigateTo enters the matching flow; ShowError with a LOGIN destination keeps the activity
     * open, and any other destination finishes it; FinishWithSuccess finishes it.
     */
    private fun handleEvent(context: SdkAuthActivity, event: Event) {
        log("".decodeString() + event)
        when (event) {
            is Event.NavigateTo -> {
                context.handleAuthFlow(event.destination)
            }
            is Event.ShowError -> {
                log("".decodeString() + event.destination + "".decodeString() + event.status)

                when (event.destination) {
                    SdkAuthViewModel.AuthFlow.LOGIN -> {
                        // An app update requirement hands control to the SDK UI API in a coroutine
                        // tied to this lifecycle and returns without finishing; if the platform
                        // context or its API is null, nothing is called.
                        if (event.status == StatusConstants.APP_UPDATE_REQUIRED) {
                            Log.debug("".decodeString(), "".decodeString())
                            context.lifecycleScope.launch {
                                PlatformContextHolder.get()?.sdkUiApi?.completeOnAppUpdateRequiredFlow()
                            }
                            return
                        }
                        // Any other login error leaves the login dialog showing, reset if it
                        // already existed, and passes the status to handleErrors.
                        context.showLoginDialog()
                        context.handleErrors(event.status)
                        return
                    }
                    else -> {}
                }
                context.finish()
            }
            Event.FinishWithSuccess -> {
                log("".decodeString())
                val result = NetflixActivityResult.EndUiFlow
                // The value in result is not passed on; the activity result reported comes from
                // the netflixActivityResult property.
                context.finish()
            }
            else -> {}
        }
    }

    companion object {
        private lateinit var sessionKeyTag: String
        private lateinit var reasonTag: String
        private lateinit var logTag: String
        private lateinit var contextTag: String

        const val TAG: String = ""

        @JvmField
        var decodeTable: CharArray? = null

        const val SAVED_STATE_PROFILE_GATE_SHOWING: String = ""

        /**
         * Runs once when the class loads, so the tags are set before any instance or launch helper
         * uses them; its decode calls also build decodeTable.
         */
        init {
            initTags(false)
        }

        private fun log(message: String) {
            Log.debug(logTag, message)
        }

        /**
         * With true, it runs the false path first and then assigns the same four tags again.
         */
        fun initTags(wtf: Boolean) {
            if (wtf) {
                initTags(false)
            }
            sessionKeyTag = "".decodeString()
            reasonTag = "".decodeString()
            logTag = "".decodeString()
            contextTag = "".decodeString()
        }

        fun startSdkAuthActivity(
            context: Context,
            netflixActivitySessionKey: String
        ) {
            val intent = Intent(context, SdkAuthActivity::class.java)

            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            // Needed because the context may not be an activity; CLEAR_TOP removes activities
            // above an existing instance in the task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }

        fun startSdkAuthActivityForProfileGate(
            context: Context,
            reason: ProfileGateReason,
            netflixActivitySessionKey: String
        ) {
            val intent = Intent(context, SdkAuthActivity::class.java)

            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            // The reason is stored by its constant name, the form that onCreate and onNewIntent
            // turn back into an enum with valueOf.
            intent.putExtra(reasonTag, reason.name)
            context.startActivity(intent)
        }

        /**
         * Called by handleAuthFlow after the security check. WELCOME first checks the device,
         * PROFILES_GATE always uses the reselection reason, and PRIVACY opens an external link
         * screen under its own generated session key.
         */
        fun navigateToFlow(flow: SdkAuthViewModel.AuthFlow, context: SdkAuthActivity) {
            when (flow) {
                SdkAuthViewModel.AuthFlow.WELCOME -> {
                    context.checkDeviceRequirements()
                }

                SdkAuthViewModel.AuthFlow.LOGIN -> {
                    context.showLoginDialog()
                }

                SdkAuthViewModel.AuthFlow.PROFILES_GATE -> {
                    context.launchProfileGate(ProfileGateReason.checkAccessProfileReselectionRequired)
                }

                SdkAuthViewModel.AuthFlow.PRIVACY -> {
                    log("".decodeString())
                    ExternalLinkActivity.startActivity(
                        context,
                        "".decodeString(),
                        null,
                        AppView.privacyPolicy,
                        NetflixActivitySessionKeyGenerator.generate(
                            "".decodeString()
                        )
                    )
                }

                else -> {
                    // Any flow without a branch is only logged and the activity stays as it is.
                    Log.debug(
                        "".decodeString(),
                        "".decodeString() + flow.name + "".decodeString()
                    )
                }
            }
        }

        /** The same, called in the static form the package's other files use. */
        @JvmName("decodeStringOf")
        fun decodeString(s: String): String = s.decodeString()

        /** The same, under the name the reCAPTCHA handler calls it by. */
        fun leh(s: String): String = s.decodeString()

        // Decodes a string by XOR with a generated key table.
        @JvmStatic
        fun String.decodeString(): String {
            // The table is built once and cached in decodeTable, where every later call reuses it.
            var keyTable = decodeTable
            if (keyTable == null) {
                keyTable = CharArray(32767).also { decodeTable = it }
                var key = 3
                for (i in keyTable.indices) {
                    // Each entry depends on the one before it. The sum is never negative, so every
                    // key falls in the range 0 to 62 before it is stored as a Char.
                    key = (key + (key xor i) + 100) % 63
                    keyTable[i] = key.toChar()
                }
            }
            val decoded = CharArray(this.length)
            val chars = this.toCharArray()
            for (i in decoded.indices) {
                // decoded starts filled with zero chars, so each output char is just the input
                // char XOR the key at the same index. Inputs longer than the 32767-entry table
                // throw ArrayIndexOutOfBoundsException.
                decoded[i] = (decoded[i].code + (chars[i].code xor keyTable[i].code)).toChar()
            }
            return String(decoded)
        }
    }
}
