package com.netflix.mediaclient.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.splitcompat.SplitCompat
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.RenderNavigationLevel
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.error.AlertDialogDescriptor
import com.netflix.mediaclient.service.user.StoreHolder
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.ui.widget.AlertDialogFactory
import com.netflix.mediaclient.ui.widget.UpdateDialog
import com.netflix.mediaclient.util.ActivityIntentFactory
import com.netflix.mediaclient.util.DialogLayoutDirection
import com.netflix.mediaclient.util.l10n.UserLocale
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import locale.LocaleUtils
import registry.Registry
import app.tracking.RenderSessionTracker

/**
 * Base activity that keeps the session keys it was started with, shows service agent dialogs
 * and passes its result on to those sessions when it finishes.
 */
abstract class NetflixActivity : AppCompatActivity() {
    private var handler: Handler? = null

    private var currentDialog: UpdateDialog? = null

    private val dialogLock = Object()

    open val origination: AppView?
        get() {
            return null
        }

    private val renderSessionTracker = RenderSessionTracker()
    /**
     * Initialization to be done as soon as an activity is created.
     * If no Netflix platform is available, the launch intent is started when there is one and the activity is finished.
     *
     * @param savedInstanceState Current activity instance state.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (NetflixPlatformProvider.getNetflixPlatform() == null) {
            Log.error(VisibilityCounterViewModel.decryptString(""), VisibilityCounterViewModel.decryptString(""))
            ActivityIntentFactory.createLaunchIntent(this)?.let {
                Log.debug(VisibilityCounterViewModel.decryptString(""), VisibilityCounterViewModel.decryptString(""))
                startActivity(it)
            }
            finish()
            return
        }
        handler = Handler(Looper.getMainLooper())
        if (Registry.activityCallbacks[this] == null) {
            Registry.activityCallbacks[this] = HashMap()
        }
        NetflixActivityStateManager.onNetflixActivityCreate(this)
        handleIntent(intent)
    }

    open fun startRenderNavigationLevelSession() {
        // A session that is still open is ended before the new one starts.
        if (renderSessionTracker.session != null ||
            Logger.INSTANCE.existExclusiveSession(VisibilityCounterViewModel.decryptString(""))
        ) {
            Log.error(RenderSessionTracker.logTag, VisibilityCounterViewModel.decryptString(""))
            renderSessionTracker.end(RenderCompletionReason.Interrupted)
        }
        val level = RenderNavigationLevel(null, null, null, null, null, false, null)
        renderSessionTracker.session = level
        Logger.INSTANCE.startSession(level)
    }

    open fun endRenderNavigationLevelSession(reason: RenderCompletionReason) {
        renderSessionTracker.end(reason)
    }

    abstract val uiScreen: AppView

    abstract val netflixActivityName: NetflixActivityStateManager.NetflixActivityName

    abstract val netflixActivityResult: NetflixActivityResult?

    protected val activitySessionKeys: LinkedHashSet<String> = LinkedHashSet()

    /**
     * Handles and extracts information from the
     * [Intent]
     *
     * @param intent Intent containing the information to be extracted.
     * @throws IllegalStateException if the intent carries no session key.
     */
    fun handleIntent(intent: Intent) {
        intent.getStringExtra(VisibilityCounterViewModel.decryptString(""))?.let {
            activitySessionKeys.add(it)
            Log.debug(VisibilityCounterViewModel.decryptString(""), StringBuilder(VisibilityCounterViewModel.decryptString("")).append(it).toString())
            Log.debug(VisibilityCounterViewModel.decryptString(""), StringBuilder(VisibilityCounterViewModel.decryptString("")).append(activitySessionKeys).toString())
        } ?: throw IllegalStateException(StringBuilder(VisibilityCounterViewModel.decryptString("")).append(netflixActivityName).append(VisibilityCounterViewModel.decryptString("")).toString())

    }

    /**
     * Displays an alert dialog with the generic error title, the given message and a localized "OK" button.
     *
     * @param message             Message to be displayed in the alert dialog.
     * @param posButtonHandler    Handler to be executed for the positive button on the alert dialog.
     * @param cancellable         `true` if the alert dialog can be
     * cancelled, `false`
     * otherwise.
     */
    fun displayServiceAgentDialog(
        message: String,
        posButtonHandler: Runnable?,
        cancellable: Boolean,
    ) {
        displayServiceAgentDialog(getString(R.string.error_login_failure_unknown_title),
            message, posButtonHandler, cancellable)
    }

    /**
     * Displays an alert dialog with the given title and message and a localized "OK" button.
     *
     * @param title               Title of the alert dialog.
     * @param message             Message to be displayed in the alert dialog.
     * @param posButtonHandler    Handler to be executed for the positive button on the alert dialog.
     * @param cancellable         `true` if the alert dialog can be
     * cancelled, `false`
     * otherwise.
     */
    fun displayServiceAgentDialog(
        title: String,
        message: String,
        posButtonHandler: Runnable?,
        cancellable: Boolean,
    ) {
        displayServiceAgentDialog(title, message, getString(R.string.label_ok),
            posButtonHandler, cancellable)
    }

    /**
     * Displays an alert dialog with the given title, message and positive button text.
     *
     * @param title               Title of the alert dialog.
     * @param message             Message to be displayed in the alert dialog.
     * @param cta                 Text of the positive button.
     * @param posButtonHandler    Handler to be executed for the positive button on the alert dialog.
     * @param cancellable         `true` if the alert dialog can be
     * cancelled, `false`
     * otherwise.
     */
    fun displayServiceAgentDialog(
        title: String,
        message: String,
        cta: String,
        posButtonHandler: Runnable?,
        cancellable: Boolean,
    ) {
        displayServiceAgentDialog(title, message, cta, posButtonHandler, null,
            null, cancellable)
    }

    /**
     * Displays an alert dialog with one button, or with two buttons when a negative button text is given.
     * Nothing is shown while the activity is finishing or destroyed.
     *
     * @param title               Title of the alert dialog.
     * @param message             Message to be displayed in the alert dialog.
     * @param cta1                Text of the positive button.
     * @param posButtonHandler    Handler to be executed for the positive button on the alert dialog.
     * @param cta2                Text of the negative button, or `null` for no negative button.
     * @param negButtonHandler    Handler to be executed for the negative button on the alert dialog.
     * @param cancellable         `true` if the alert dialog can be
     * cancelled, `false`
     * otherwise.
     */
    fun displayServiceAgentDialog(
        title: String,
        message: String,
        cta1: String,
        posButtonHandler: Runnable?,
        cta2: String?,
        negButtonHandler: Runnable?,
        cancellable: Boolean,
    ) {
        if (!isFinishing() && !isDestroyed()) {
            val dialogDescriptor = cta2?.let {
                AlertDialogFactory.TwoButtonAlertDialogDescriptor(title, message, cta1,
                    posButtonHandler, cta2, negButtonHandler)
            } ?: AlertDialogDescriptor(title, message, cta1, posButtonHandler)
            val dialogBuilder: UpdateDialog.Builder = AlertDialogFactory.createDialog(this,
                handler, dialogDescriptor)
            dialogBuilder.setCancelable(cancellable)
            displayDialog(dialogBuilder)
        }
    }

    /**
     * Displays the specified dialog, dismissing the one shown before.
     * @param builder Dialog builder.
     * @return the shown [Dialog] instance, or `null` if nothing was shown.
     */
    fun displayDialog(builder: UpdateDialog.Builder?): Dialog? {
        if (builder == null || isFinishing()) {
            return null
        }
        if (isDestroyed()) {
            return null
        }
        synchronized(dialogLock) {
            val dialog = builder.create()
            currentDialog?.dismiss()
            // The dialog is not focusable while it is shown and takes over the activity's system UI visibility.
            dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            DialogLayoutDirection.showWithRtlLayout(dialog)
            dialog.window!!.decorView.systemUiVisibility = window.decorView.systemUiVisibility
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            currentDialog = dialog
            return dialog
        }
    }

    /**
     * Removes the user agent callbacks registered for this activity and dismisses the current dialog.
     * When the activity is finishing, its result is passed on to every session key it was started with.
     */
    public override fun onDestroy() {
        super.onDestroy()
        val callbacks = Registry.activityCallbacks.remove(this)
        if (callbacks != null) {
            for (callback: UserAgentCallback in callbacks.keys) {
                Registry.callbacks.remove(callback)
            }
        }
        currentDialog?.dismiss()
        currentDialog = null
        if (isFinishing()) {
            val activityResult: NetflixActivityResult = netflixActivityResult ?: run {
                Log.debug(VisibilityCounterViewModel.decryptString(""), VisibilityCounterViewModel.decryptString(""))
                NetflixActivityResult.EndWithMissingResult
            }
            for (sessionKey in activitySessionKeys) {
                Log.debug(VisibilityCounterViewModel.decryptString(""), StringBuilder(VisibilityCounterViewModel.decryptString("")).append(sessionKey).append(VisibilityCounterViewModel.decryptString("")).append(activityResult).toString())
                NetflixActivityResultHolder.notifyResult(sessionKey, activityResult)
            }
        }
    }

    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        var newOverride = Configuration()
        newOverride = LocaleUtils.withDefaultLocale(
            newOverride,
            if (NetflixPlatformProvider.getNetflixPlatform() != null) {
                val userLocale: UserLocale = StoreHolder.getInstance(newBase).getSelectedLocale()
                userLocale.locale
            } else {
                Log.error(VisibilityCounterViewModel.decryptString(""), VisibilityCounterViewModel.decryptString(""))
                null
            }
        )
        applyOverrideConfiguration(newOverride)
        try {
            SplitCompat.install(getApplicationContext())
        } catch (e: Throwable) {
            // A failed SplitCompat installation is ignored.
        }
    }

    override fun applyOverrideConfiguration(newConfig: Configuration) {
        val newConfiguration =
            LocaleUtils.withDefaultLocale(newConfig, if (NetflixPlatformProvider.getNetflixPlatform() != null) {
                val userLocale: UserLocale = StoreHolder.getInstance(getBaseContext()).getSelectedLocale()
                userLocale.locale
            } else {
                Log.error(VisibilityCounterViewModel.decryptString(""), VisibilityCounterViewModel.decryptString(""))
                null
            })
        Log.debug(VisibilityCounterViewModel.decryptString(""), StringBuilder(VisibilityCounterViewModel.decryptString("")).append(newConfiguration).toString())
        super.applyOverrideConfiguration(newConfiguration)
    }

    /**
     * It should get called when an activity previously created gets stopped.
     */
    public override fun onStop() {
        super.onStop()
        NetflixActivityStateManager.onNetflixActivityStop(this)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.debug(VisibilityCounterViewModel.decryptString(""), StringBuilder(VisibilityCounterViewModel.decryptString("")).append(intent.getStringExtra(VisibilityCounterViewModel.decryptString(""))).toString())
        handleIntent(intent)
    }

    /**
     * It should get called when an activity gets started.
     */
    public override fun onStart() {
        super.onStart()
        NetflixActivityStateManager.onNetflixActivityStart(this)
    }

    override fun finish() {
        super.finish()
        NetflixActivityStateManager.onNetflixActivityExplicitFinish(netflixActivityName)
    }

    companion object {
        // Decoded when the class is loaded; sessionKeyExtra is the intent extra that holds the session key.
        private lateinit var sessionKeyExtra: String
        private lateinit var putExtraExpression: String
        private lateinit var extrasParamName: String

        /**
         * Adds the session key of a Netflix activity to this intent.
         *
         * @param netflixActivitySessionKey Session key.
         * @return the intent returned by [Intent.putExtra].
         */
        @JvmStatic
        fun addNetflixActivitySessionKey(intent: Intent, netflixActivitySessionKey: String): Intent {
            return intent.putExtra(sessionKeyExtra, netflixActivitySessionKey)
        }

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            NetflixActivity.sessionKeyExtra = VisibilityCounterViewModel.decryptString("")
            NetflixActivity.putExtraExpression = VisibilityCounterViewModel.decryptString("")
            NetflixActivity.extrasParamName = VisibilityCounterViewModel.decryptString("")
        }
    }
}
