/*
 * Configures a WebView's settings and builds URLs with query parameters for web pages.
 * configureWebSettings enables JavaScript while turning off zoom, file and content access, popups,
 * multiple windows and saved form data. buildUrl appends parameters in a fixed order, adding each
 * optional one only when its argument is set.
 */
package com.netflix.mediaclient.util

import android.net.Uri
import android.webkit.WebSettings
import app.clientlog.CrashHandler
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object WebUtils {

    @JvmStatic
    fun configureWebSettings(webSettings: WebSettings) {
        // JavaScript is the only capability switched on. Every other setting here disables a
        // feature.
        webSettings.run {
            javaScriptEnabled = true
            setSupportZoom(false)
            builtInZoomControls = false
            allowFileAccess = false
            allowUniversalAccessFromFileURLs = false
            javaScriptCanOpenWindowsAutomatically = false
            setSupportMultipleWindows(false)
            allowContentAccess = false
            setSaveFormData(false)
            setSavePassword(false)
        }
    }

    @JvmStatic
    fun buildUrl(
        url: String,
        esn: String? = null,
        locale: String? = null,
        hasLink: Boolean = false,
        isPayment: Boolean = true,
        secretKey: String? = null,
        lang: String? = null,
        clientView: String? = null
    ): String {
        // Uri.Builder percent-encodes each value passed to appendQueryParameter.
        val uriBuilder = Uri.parse(url).buildUpon()
        try {
            // Defaults to true, so callers get this parameter unless they opt out.
            if (isPayment) {
                uriBuilder.appendQueryParameter(PrefsCommitTask.decodeString(""),
                    PrefsCommitTask.decodeString(""))
            }
            if (hasLink) {
                uriBuilder.appendQueryParameter(PrefsCommitTask.decodeString(""),
                    PrefsCommitTask.decodeString(""))
            }
            if (esn != null) {
                // The ESN is decoded first so that the builder's own encoding does not encode it
                // twice. For example, "a%2Fb" becomes "a/b" and is written back as "a%2Fb". This
                // is the only call that can throw UnsupportedEncodingException, which happens when
                // the charset name is unsupported.
                val decodedEsn = URLDecoder.decode(esn, PrefsCommitTask.decodeString(""))
                uriBuilder.appendQueryParameter(PrefsCommitTask.decodeString(""), decodedEsn)
            }
            if (locale != null) {
                uriBuilder.appendQueryParameter(PrefsCommitTask.decodeString(""), locale)
            }
            if (secretKey != null) {
                uriBuilder.appendQueryParameter(PrefsCommitTask.decodeString(""), secretKey)
            }
            if (lang != null) {
                uriBuilder.appendQueryParameter(PrefsCommitTask.decodeString(""), lang)
            }
            if (clientView != null) {
                uriBuilder.appendQueryParameter(PrefsCommitTask.decodeString(""), clientView)
            }
            // Appended on every call, after all the optional parameters.
            uriBuilder.appendQueryParameter(
                PrefsCommitTask.decodeString(""),
                PrefsCommitTask.decodeString("")
            )
        } catch (e: UnsupportedEncodingException) {
            // The failure is reported rather than rethrown, so the URL is still returned with the
            // parameters added before the ESN step and without those that follow it.
            CrashHandler.reportException(Throwable(PrefsCommitTask.decodeString(""), e))
        }
        return uriBuilder.build().toString()
    }
}
