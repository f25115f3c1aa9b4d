/*
 * Shows an account settings page in the inherited external web view and lets script on that page
 * close the screen. onCreate registers a bridge object whose exit method finishes the activity.
 * The companion validates the URL, builds the intent with the URL as an extra and tags it with a
 * session key before starting it. createIntent is private, so callers go through startActivity.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.util.StringUtils
import app.logging.BaseLauncher

/**
 * Web view activity for account settings pages.
 */
open class AccountWebViewActivity : ExternalLinkActivity() {

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    override val uiScreen: AppView
        get() = AppView.accountSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Exposes the bridge to page JavaScript under the decoded name. Only its methods annotated
        // with JavascriptInterface can be called from the page.
        binding.externalWebView
            .addJavascriptInterface(
                ResponseToastJSBridge(),
                ExternalLinkActivity.decodeString("")
            )
    }

    internal inner class ResponseToastJSBridge {

        /**
         * Page script invokes this off the UI thread. The isFinishing check skips finish when the
         * activity is already closing, for example when exit is called twice.
         */
        @JavascriptInterface
        fun exit() {
            if (!isFinishing) {
                finish()
            }
        }
    }

    companion object : BaseLauncher(ExternalLinkActivity.decodeString("")) {

        lateinit var activityParamName: String

        lateinit var emptyUrlMessage: String

        lateinit var errorPrefix: String

        lateinit var errorSuffix: String

        lateinit var launcherName: String

        lateinit var sessionKeyParamName: String

        lateinit var urlExtraKey: String

        fun initStrings(performXorDecoding: Boolean) {
            if (performXorDecoding) initStrings(performXorDecoding = false)

            this.emptyUrlMessage = ExternalLinkActivity.decodeString("")
            this.urlExtraKey = ExternalLinkActivity.decodeString("")
            this.errorSuffix = ExternalLinkActivity.decodeString("")
            this.activityParamName = ExternalLinkActivity.decodeString("")
            this.launcherName = ExternalLinkActivity.decodeString("")
            this.sessionKeyParamName = ExternalLinkActivity.decodeString("")
            this.errorPrefix = ExternalLinkActivity.decodeString("")
        }

        /**
         * Runs on companion load, so emptyUrlMessage, urlExtraKey and the error parts are set
         * before createIntent uses them.
         */
        init {
            initStrings(performXorDecoding = false)
        }

        private fun createIntent(context: Context, url: String): Intent {
            // A blank URL, for example an empty string or only spaces, fails here through require
            // with an IllegalArgumentException and never reaches the scheme check.
            require(!StringUtils.isBlank(url)) { emptyUrlMessage }

            // isNetworkUrl accepts only http and https URLs. A file or javascript URL is rejected
            // with a message that places the URL between errorPrefix and errorSuffix.
            if (!URLUtil.isNetworkUrl(url)) {
                throw IllegalArgumentException(errorPrefix + url + errorSuffix)
            }

            return Intent(context, AccountWebViewActivity::class.java).apply {
                putExtra(urlExtraKey, url)
            }
        }

        fun startActivity(
            activity: Activity,
            url: String,
            netflixActivitySessionKey: String,
        ) {
            val intent = createIntent(activity, url)
            // The session key is added to the intent before it is started, so the launched
            // activity receives it together with the URL extra.
            NetflixActivity.Companion.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            activity.startActivity(intent)
        }
    }
}
