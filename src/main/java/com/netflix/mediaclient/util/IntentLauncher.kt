/*
 * Starts other screens and apps. Detail pages open through GdpActivity with a newly generated
 * session key. Deep links are built as scheme, authority and path plus the play context type. A
 * launch chain tries a deep link, then the package's launch intent, then two fallback intents.
 * Most ActivityNotFoundException failures are caught and logged under logTag rather than thrown,
 * and no state is kept between calls.
 */
package com.netflix.mediaclient.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.gdp.GdpActivity
import app.logging.BaseLauncher

public object IntentLauncher : BaseLauncher(EncodedStrings.decode("")) {

    @JvmStatic
    fun launchGdpActivity(playContextType: Int, context: Context, deepLinkString: String?) {
        // A context that is not a NetflixActivity makes this call do nothing; openGameDetails
        // accepts any Context instead.
        val netflixActivity = context as? NetflixActivity
        if (netflixActivity != null) {
            // A new session key is generated on every call.
            val sessionKey = NetflixActivitySessionKeyGenerator.generate(EncodedStrings.decode(""))
            GdpActivity.startGdpActivity(netflixActivity, sessionKey, playContextType, deepLinkString)
        }
    }

    /** Opens the detail page of another game, from any context. */
    @JvmStatic
    fun openGameDetails(gameId: Int, context: Context, sharedMetadataUUID: String?) {
        val sessionKey = NetflixActivitySessionKeyGenerator.generate(EncodedStrings.decode(""))
        GdpActivity.startGdpActivity(context, sessionKey, gameId, sharedMetadataUUID)
    }

    /**
     * Builds a URI whose last path segment is the play context type, so 3 gives a final segment of
     * "3". The target id is added as a query parameter only when it is non-null, and
     * deepLinkString is always added. An intent with that URI is then started.
     */
    public fun openDeepLink(
        context: Context,
        playContextType: Int,
        gdpTargetId: String?,
        deepLinkString: String,
    ) {
        val plan: Uri.Builder = Uri.Builder().scheme(EncodedStrings.decode(""))
            .authority(EncodedStrings.decode(""))
            .appendPath(EncodedStrings.decode("")).appendPath(playContextType.toString())
        // Uri.Builder calls return the same builder, so plan and builder are one object; the elvis
        // only matters when gdpTargetId is null.
        val builder: Uri.Builder = gdpTargetId?.let {
            plan.appendQueryParameter(EncodedStrings.decode(""), it)
        } ?: plan
        val uri: Uri = builder.appendQueryParameter(EncodedStrings.decode(""), deepLinkString).build()
        val intent = Intent(EncodedStrings.decode(""), uri)
        // A missing handler is logged, not thrown, so the caller gets no signal that nothing was
        // opened.
        try {
            ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
            val message: String? = StringBuilder(EncodedStrings.decode("")).append(e.message).toString()
            Log.error(logTag, message ?: EncodedStrings.decode(""))
        }
    }

    /**
     * Builds the same URI and intent as openDeepLink, step for step; only the local variable names
     * differ.
     */
    public fun openDeepLinkWithId(
        context: Context,
        playContextType: Int,
        gdpTargetId: String?,
        deepLinkString: String,
    ) {
        val perm: Uri.Builder = Uri.Builder().scheme(EncodedStrings.decode(""))
            .authority(EncodedStrings.decode(""))
            .appendPath(EncodedStrings.decode("")).appendPath(playContextType.toString())
        val plan: Uri.Builder = gdpTargetId?.let {
            perm.appendQueryParameter(EncodedStrings.decode(""), it)
        } ?: perm
        val uri: Uri = plan.appendQueryParameter(EncodedStrings.decode(""), deepLinkString).build()
        val intent = Intent(EncodedStrings.decode(""), uri)
        try {
            ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
            val message: String? = StringBuilder(EncodedStrings.decode("")).append(e.message).toString()
            Log.error(logTag, message ?: EncodedStrings.decode(""))
        }
    }

    /**
     * Tries, in order: the caller's deep link with extra query parameters; the launch intent of
     * trampolinePackageName; an intent whose data holds the package and whose extras hold
     * gdpTargetId; and a last URI joined from the package and target id. Each step runs only when
     * the one before was unavailable or failed.
     */
    public fun launchAppOrFallback(
        context: Context,
        trampolinePackageName: String,
        gdpTargetId: String?,
        deepLinkString: String?,
    ) {
        // A null deepLinkString skips straight to the launch-intent step; otherwise the parsed
        // link keeps its own parameters and gains the optional target id plus one fixed parameter.
        val deepLinkUri: String? = if (deepLinkString != null) {
            val buildUpon: Uri.Builder = Uri.parse(deepLinkString).buildUpon()
            val builder: Uri.Builder = gdpTargetId?.let {
                buildUpon.appendQueryParameter(EncodedStrings.decode(""), it)
            } ?: buildUpon
            builder.appendQueryParameter(EncodedStrings.decode(""), EncodedStrings.decode(""))
                .build().toString()
        } else {
            null
        }
        if (deepLinkUri != null) {
            val intent = Intent(EncodedStrings.decode(""), Uri.parse(deepLinkUri))
            try {
                ContextCompat.startActivity(context, intent, null)
                // Returning here ends the chain once the deep link has resolved.
                return
            } catch (e: ActivityNotFoundException) {
                val message: String? = StringBuilder(EncodedStrings.decode("")).append(e.message).toString()
                Log.error(logTag, message ?: EncodedStrings.decode(""))
            }
        }
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry, and that selects the fallback branch.
        val launchIntentForPackage: Intent? =
            context.packageManager.getLaunchIntentForPackage(trampolinePackageName)
        if (launchIntentForPackage != null) {
            // This start is outside any try, so an ActivityNotFoundException here reaches the
            // caller.
            ContextCompat.startActivity(context, launchIntentForPackage, null)
        } else {
            val fallbackIntent = Intent(EncodedStrings.decode(""))
            fallbackIntent.setData(Uri.parse(EncodedStrings.decode("") + trampolinePackageName))
            fallbackIntent.putExtra(EncodedStrings.decode(""), EncodedStrings.decode(""))
            // gdpTargetId may be null; in that case a null string extra is stored.
            fallbackIntent.putExtra(EncodedStrings.decode(""), gdpTargetId)
            try {
                ContextCompat.startActivity(context, fallbackIntent, null)
            } catch (e: ActivityNotFoundException) {
                val message: String? = StringBuilder(EncodedStrings.decode("")).append(e.message).toString()
                Log.error(logTag, message ?: EncodedStrings.decode(""))
                // Second fallback when the first intent cannot be resolved
                val fallbackUri: Uri = Uri.parse(
                    EncodedStrings.decode("") + trampolinePackageName +
                        EncodedStrings.decode("") + gdpTargetId
                )
                // The URI is joined by string concatenation, so a null gdpTargetId appears as the
                // text "null".
                val secondFallbackIntent = Intent(EncodedStrings.decode(""), fallbackUri)
                try {
                    // If this also fails, the error is only logged and nothing is launched.
                    ContextCompat.startActivity(context, secondFallbackIntent, null)
                } catch (fallbackError: ActivityNotFoundException) {
                    val fallbackMessage: String? =
                        StringBuilder(EncodedStrings.decode("")).append(fallbackError.message).toString()
                    Log.error(logTag, fallbackMessage ?: EncodedStrings.decode(""))
                }
            }
        }
    }
}
