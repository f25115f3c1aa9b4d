/*
 * Shows a web page in an in-app WebView and closes or falls back when the URL it gets is not http
 * or https. Callers start it through the companion's startActivity, which checks the URL and packs
 * it into the Intent with a bundle of device and app details and a screen ordinal. onStart
 * configures the WebView and loads the URL once, and onNewIntent reuses that setup for later URLs.
 * The inner WebViewClient reveals the page through the view flipper once loading finishes. It also
 * ends the render session as success or failure, and appends the bundle's values as query
 * parameters to links that stay on the opening URL's host.
 */
package com.netflix.mediaclient.ui.web_view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ActivityIntentFactory
import com.netflix.mediaclient.util.AppInitializer
import com.netflix.mediaclient.util.ConnectionUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.WebUtils
import com.netflix.nfgsdk.databinding.ExternalWebBinding
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

import app.config2.BaseDeviceInfo

import app.clientlog.CrashHandler

/**
 * Open so it can be subclassed; webViewClient doubles as the "already loaded" marker that onStart
 * checks before doing any setup.
 */
open class ExternalLinkActivity : SdkBaseActivity() {
    lateinit var binding: ExternalWebBinding
    /**
     * Mirrors which flipper child is showing; starting at false means the flipper's initial child
     * is treated as the hidden, not-yet-loaded state.
     */
    private var webViewVisible = false
    private var webViewClient: ExternalWebViewClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setWebContentsDebuggingEnabled is a static WebView setting, so enabling it here turns on
        // remote inspection for every WebView in the process, not only this one.
        if (AppInitializer.isDebuggable(this)) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        binding = ExternalWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar's navigation button calls super.onBackPressed directly, so it closes the
        // screen even when the WebView has pages it could step back to.
        binding.webToolbar.setNavigationOnClickListener { super.onBackPressed() }
    }

    override fun onBackPressed() {
        // canGoBackOrForward(-1) asks whether one step back exists in the WebView history; only
        // when it doesn't does the activity itself handle back.
        if (binding.externalWebView.canGoBackOrForward(-1)) {
            binding.externalWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName get() {
        return NetflixActivityStateManager.NetflixActivityName.ExternalLinkActivity
    }

    override val netflixActivityResult: NetflixActivityResult get() {
        return NetflixActivityResult.EndUiFlow
    }

    override val uiScreen: AppView get() {
        // The intent stores the ordinal of an AppView; the default of -1, or any ordinal past the
        // end of values(), makes getOrNull return null, so e.g. a missing extra yields
        // AppView.webView.
        return AppView
            .values()
            .getOrNull(intent.getIntExtra(uiScreenOrdinalKey, -1)) ?: AppView.webView
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.warn(TAG, decodeString(""))
        val url = intent.getStringExtra(urlKey)
        if (url != null) {
            // isNetworkUrl accepts only http and https URLs; unlike onStart, a bad URL here is
            // just logged and the page already shown stays up.
            if (!URLUtil.isNetworkUrl(url)) {
                Log.error(TAG, "$invalidUrlPrefix$url$invalidUrlSuffix")
                return
            }
            // Hides the WebView until onPageFinished shows it again, and flags the history so the
            // old page is dropped once the new one finishes.
            setWebViewVisibility(false)
            // If onStart never built a client, this is skipped and the URL below loads on a
            // WebView with no custom clients attached.
            webViewClient?.clearHistory()
            binding.externalWebView.loadUrl(url)
        }
    }

    override fun onStart() {
        super.onStart()
        // After the first successful setup, later onStart calls (e.g. returning from the
        // background) skip reloading, so the current page is kept.
        if (webViewClient != null) {
            return
        }
        val startIntent = intent
        if (startIntent == null) {
            Log.warn(
                TAG,
                decodeString("")
            )
            finish()
            return
        }

        val url = startIntent.getStringExtra(urlKey)
        // With no URL extra, the screen stays open but nothing loads and the flipper keeps its
        // hidden state.
        if (url == null) {
            return
        }

        if (URLUtil.isNetworkUrl(url)) {
            loadUrl(url)
        } else {
            Log.error(TAG, "$invalidUrlPrefix$url$invalidUrlSuffix")
            finish()
        }
    }

    fun setWebViewVisibility(visible: Boolean) {
        // Because showNext just advances the flipper, calling it when the state already matches
        // would flip to the wrong child; e.g. two calls with true advance only once.
        if (visible == webViewVisible) {
            return
        }

        Log.debug(TAG, "${decodeString("")}$webViewVisible")
        binding.flipper.showNext()
        webViewVisible = !webViewVisible
    }

    /**
     * Every call attaches fresh chrome and view clients and sets webViewClient, which is what
     * onStart's guard checks later.
     */
    fun loadUrl(url: String) {
        val webSettings = binding.externalWebView.settings
        WebUtils.configureWebSettings(webSettings)

        binding.externalWebView.setWebChromeClient(ExternalWebClient())
        val externalWebViewClient = ExternalWebViewClient()

        webViewClient = externalWebViewClient
        binding.externalWebView.setWebViewClient(externalWebViewClient)
        // Marks history for clearing so the first page load drops anything the WebView held
        // before.
        externalWebViewClient.clearHistory()

        // requestFocusOnTouch always returns false, so the WebView still receives every touch
        // after focus is requested.
        binding.externalWebView.setOnTouchListener { view, motionEvent -> requestFocusOnTouch(view, motionEvent) }

        Log.info(TAG, "${decodeString("")}$url")
        binding.externalWebView.loadUrl(url)
    }

    inner class ExternalWebClient : WebChromeClient() {
        private val logTag = decodeString("")
        private val lineNumberPrefix = decodeString("")
        private val sourceIdPrefix = decodeString("")

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Log.debug(
                logTag,
                consoleMessage.message() + lineNumberPrefix + consoleMessage.lineNumber() + sourceIdPrefix + consoleMessage.sourceId()
            )
            // Returning true tells the WebView the console message is handled, so only this debug
            // log records it.
            return true
        }
    }

    inner class ExternalWebViewClient : WebViewClient() {
        private val logTag = decodeString("")
        private val errorLogTag = decodeString("")
        private val logMessageFormat = decodeString("")
        private val errorMessagePrefix = decodeString("")
        private val errorCodeSeparator = decodeString("")
        private val descriptionSeparator = decodeString("")
        private val statusCodePrefix = decodeString("")
        private val exceptionMessage = decodeString("")
        private val bundleExtraKey = decodeString("")

        /**
         * The original URL of the last finished page, compared in onPageFinished to tell a new
         * document from a reload of the same one.
         */
        private var lastOriginalUrl: String? = null

        private var historyCleared = false

        fun addParametersToUrl(url: String, gameInfoBundle: Bundle): String {
            val uriBuilder = Uri.parse(url).buildUpon()
            for (key in gameInfoBundle.keySet()) {
                uriBuilder.appendQueryParameter(key, gameInfoBundle.getString(key))
            }
            return uriBuilder.build().toString()
        }

        /**
         * Only sets a flag; the actual clearing waits for onPageFinished, because the WebView
         * still holds the old entry while the new page is loading.
         */
        fun clearHistory() {
            historyCleared = true
        }

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            val originalUrl = view.originalUrl
            val historyCleared = historyCleared
            // History is cleared only when the finished page's original URL differs from the last
            // one; e.g. after A then B, B's finish clears A, but reloading A leaves the flag set
            // until a different URL finishes.
            if (historyCleared && !StringUtils.equalsSafe(lastOriginalUrl, originalUrl)) {
                view.clearHistory()
                this.historyCleared = false
            }
            lastOriginalUrl = originalUrl
            // Every finished page, including ones reached by following links, shows the WebView
            // and reports the render session as succeeded.
            this@ExternalLinkActivity.setWebViewVisibility(true)
            this@ExternalLinkActivity.endRenderNavigationLevelSession(RenderCompletionReason.SUCCESS)
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            // While offline, errors are neither logged nor reported and the render session is not
            // ended here.
            if (!ConnectionUtils.isConnected(this@ExternalLinkActivity)) {
                return
            }

            // Combines the failing request URL, error code and description into one message that
            // is both logged and sent to the crash handler.
            val msg = errorMessagePrefix + request.url + errorCodeSeparator + error.errorCode + descriptionSeparator + error.description
            Log.warnWithArgs(errorLogTag, logMessageFormat, msg)
            CrashHandler.reportException(Throwable(msg))
            this@ExternalLinkActivity.endRenderNavigationLevelSession(RenderCompletionReason.FAILED)
        }

        @Deprecated(message = "Use [onReceivedError(WebView, WebResourceRequest, WebResourceError)] instead.")
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // On older Android versions this callback is used instead of the request-based one; it
            // reports the same details but skips the warning log.
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (!ConnectionUtils.isConnected(this@ExternalLinkActivity)) {
                return
            }
            val exception =
                Throwable(errorMessagePrefix + failingUrl + errorCodeSeparator + errorCode + descriptionSeparator + description)
            CrashHandler.reportException(exception)
            this@ExternalLinkActivity.endRenderNavigationLevelSession(RenderCompletionReason.FAILED)
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            // Any HTTP error response ends the render session as failed, whatever the connection
            // state, before the status code is logged.
            this@ExternalLinkActivity.endRenderNavigationLevelSession(RenderCompletionReason.FAILED)
            Log.info(logTag, statusCodePrefix + errorResponse.statusCode)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The bundle built by buildExtras when the screen was started through startActivity;
            // screens opened without it never rewrite links.
            val extras = this@ExternalLinkActivity.intent.getBundleExtra(bundleExtraKey)
            // the game's and device's details go only to the host the screen was opened on
            val openedHost = this@ExternalLinkActivity.intent.getStringExtra(urlKey)?.let { Uri.parse(it).host }
            // Returning false lets the WebView load the link itself, unchanged, for other hosts or
            // when no extras exist.
            if (extras == null || request == null || request.url.host != openedHost) {
                return false
            }

            return try {
                val url = addParametersToUrl(request.url.toString(), extras)
                // Loads the rewritten URL in place of the original navigation; returning true
                // cancels the WebView's own load of the unrewritten link.
                view?.loadUrl(url)
                true
            } catch (e: Exception) {
                Log.error(logTag, exceptionMessage)
                // On failure the link falls back to a normal, unrewritten load.
                false
            }
        }
    }

    companion object {
        // Lazily built key table used to decode obfuscated string literals.
        @JvmField
        var decodeTable: CharArray? = null

        private val invalidUrlPrefix = decodeString("")
        private val invalidUrlSuffix = decodeString("")
        private val bundleExtraKey = decodeString("")
        private val clientTypeKey = decodeString("")
        private val clientTypeValue = decodeString("")
        private val packageNameKey = decodeString("")
        private val playerIdKey = decodeString("")
        private val urlKey = decodeString("")

        private val sdkVersionKey = decodeString("")

        private val platformKey = decodeString("")
        private val platformValue = decodeString("")

        private val uuidKey = decodeString("")
        private val deviceInfoKey = decodeString("")

        private val uiScreenOrdinalKey = decodeString("")
        private val emptyUrlMessage = decodeString("")
        private val TAG = decodeString("")

        /**
         * Builds the 32767-entry table once, then XORs each character with the table entry at its
         * index; because XOR undoes itself, running the output through again restores the input.
         * Strings longer than 32767 characters would index past the table.
         */
        @JvmStatic
        fun decodeString(s: String): String {
            if (decodeTable == null) {
                val table = CharArray(32767)
                var value = 3
                for (index in 0 until 32767) {
                    // Each entry depends on the previous value and its index; the % 63 keeps every
                    // entry between 0 and 62.
                    value = (value + (value xor index) + 53) % 63
                    table[index] = value.toChar()
                }
                decodeTable = table
            }
            val table = decodeTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                result[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(result)
        }

        fun startActivity(
            activity: Activity,
            url: String,
            playerId: String? = null,
            appView: AppView,
            netflixActivityId: String
        ) {
            // buildIntent throws IllegalArgumentException for a blank or non-http(s) URL, so
            // callers learn of a bad URL here instead of inside the new screen.
            val intent = buildIntent(activity, url, playerId, appView)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivityId)
            activity.startActivity(intent)
        }

        private fun buildIntent(
            context: Context,
            url: String,
            playerId: String?,
            appView: AppView
        ): Intent {
            if (StringUtils.isBlank(url)) {
                throw IllegalArgumentException(emptyUrlMessage)
            }
            if (!URLUtil.isNetworkUrl(url)) {
                throw IllegalArgumentException("$invalidUrlPrefix$url$invalidUrlSuffix")
            }

            // Carries the URL, the extras bundle and the AppView ordinal, which uiScreen later
            // turns back into an AppView.
            return Intent(context, ExternalLinkActivity::class.java).apply {
                putExtra(urlKey, url)
                val extras = buildExtras(context, playerId)
                putExtra(bundleExtraKey, extras)
                putExtra(uiScreenOrdinalKey, appView.ordinal)
            }
        }

        private fun buildExtras(context: Context, playerId: String?): Bundle {
            val bundle = Bundle()
            // Player id is the only optional entry; every other key is always present, so
            // shouldOverrideUrlLoading always has values to append.
            if (playerId != null) {
                bundle.putString(playerIdKey, playerId)
            }
            bundle.putString(clientTypeKey, clientTypeValue)
            bundle.putString(packageNameKey, context.applicationContext.packageName)
            bundle.putString(uuidKey, BaseDeviceInfo.buildDeviceName())
            bundle.putString(deviceInfoKey, ActivityIntentFactory.getDeviceInfo(context))
            bundle.putString(platformKey, platformValue)
            // The device's API level as text, e.g. "33" on Android 13.
            bundle.putString(sdkVersionKey, Build.VERSION.SDK_INT.toString())
            return bundle
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun requestFocusOnTouch(view: View, motionEvent: MotionEvent): Boolean {
            when (motionEvent.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN -> {
                    // Focus is requested only on press and release, and only when missing, so
                    // repeated touches on a focused view do nothing extra.
                    if (!view.hasFocus()) {
                        view.requestFocus()
                    }
                    return false
                }
            }
            return false
        }
    }
}
