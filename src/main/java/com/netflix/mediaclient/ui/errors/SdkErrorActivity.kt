/*
 * Shows an SDK error screen in its own task. The static launcher starts the activity with the
 * caller's extras and a session key. onCreate parses a status from those extras, using the stored
 * last error code as a fallback, and only a negative status code gets the layout and an
 * SdkErrorFragment. The fragment reports the user's choices through the Listener callbacks, which
 * hand off to the base activity's retry, store, kill and finish helpers. The code that was shown
 * is saved to preferences so the next launch can read it back.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.mediaclient.util.StatusCodeBundleParser
import com.netflix.nfgsdk.R

class SdkErrorActivity : SdkBaseActivity(), SdkErrorFragment.Listener {

    companion object {
        /**
         * Null until the first decodeString call builds it. It is public and static, so any code
         * can read or replace it.
         */
        @JvmField
        var decodeTable: CharArray? = null
        /**
         * Property initialisers run in declaration order, so decodeTable is already null here and
         * the first of these calls builds it.
         */
        private var statusCodeParamName = decodeString("")
        private var sessionKeyParamName = decodeString("")
        private var contextParamName = decodeString("")
        private var lastErrorCodeKey = decodeString("")
        const val TAG = ""

        // Resolves the encoded preference key and parameter names.
        fun initStrings(reinit: Boolean) {
            if(reinit) {
                initStrings(false)
            }
            lastErrorCodeKey = decodeString("")
            sessionKeyParamName = decodeString("")
            statusCodeParamName = decodeString("")
            contextParamName = decodeString("")

        }

        /**
         * Runs after the property initialisers above, so the four names end up holding the values
         * set by initStrings.
         */
        init {
            initStrings(false)
        }

        // Builds the character table on first use and XORs it into the input.
        @JvmStatic
        fun decodeString(s: String): String {
            // The table is built once and shared by every later call. Each entry depends on the
            // previous value and its index and is reduced mod 63, so all entries fall in 0..62.
            var table = decodeTable
            if (table == null) {
                table = CharArray(32767)
                decodeTable = table
                var value = 3
                for (index in 0 until 32767) {
                    value = (value + (value xor index) + 23) % 63
                    table[index] = value.toChar()
                }
            }
            // Input longer than 32767 chars would index past the table and throw
            // ArrayIndexOutOfBoundsException. Empty input gives an empty string.
            val chars = s.toCharArray()
            val result = CharArray(s.length)
            // XOR with the same table is its own inverse, so passing a result back through
            // decodeString restores the input.
            for (index in s.indices) {
                result[index] = (chars[index].code xor table[index].code).toChar()
            }
            return String(result)
        }

        fun getLastErrorCodeValue(context: Context): Int {
            // Passes -2 with the context and key to PrefsStore. onCreate hands the result to the
            // bundle parser as its fallback.
            return PrefsStore.getInt2(
                -2,
                context,
                SdkErrorActivity.lastErrorCodeKey
            )
        }

        fun putLastErrorCodeValue(context: Context, statusCode: StatusCode): Boolean {
            // Stores the numeric status value under the same key that getLastErrorCodeValue reads,
            // and returns PrefsStore's result.
            return PrefsStore.putInt(
                statusCode.value,
                context,
                SdkErrorActivity.lastErrorCodeKey
            )
        }

        fun startSdkErrorActivity(
            context: Context,
            extras: Bundle?,
            netflixActivitySessionKey: String
        ) {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
            val intent = Intent(context, SdkErrorActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            // With null extras the intent carries only the session key, and onCreate parses an
            // empty Bundle.
            if (null != extras) {
                intent.putExtras(extras)
            }
            context.startActivity(intent)
        }
    }

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() {
        return NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity
    }

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    override val uiScreen: AppView
        get() = AppView.errorDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val lastErrorCode = getLastErrorCodeValue(this)
        // A missing extras bundle becomes an empty Bundle, so the parser never gets null.
        val status = StatusCodeBundleParser.parseStatusFromBundle(
            intent.extras ?: Bundle(),
            lastErrorCode
        )

        // Zero or positive codes log and close the activity without setting a layout. commitNow
        // attaches the fragment before the code is stored.
        if (status.code.value < 0) {
            setContentView(R.layout.sdk_error_activity)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SdkErrorFragment.newInstance(status), TAG)
                .commitNow()
            // Saved after the fragment is shown, so the next launch gets this code through
            // getLastErrorCodeValue.
            putLastErrorCodeValue(
                this,
                status.code
            )
        } else {
            Log.error(TAG, "")
            finish()
        }
    }

    override fun onRetry() {
        doCheckAuth()
    }

    override fun onFinish() {
        finish()
    }

    override fun onGoPlayStoreAndRetry() {
        goPlayStoreAndCheckAuth(TAG)
    }

    override fun onKillApp(reason: String) {
        killApp(reason)
    }

    override fun onFindMoreNetflixGames(reason: String) {
        openFindMoreNetflixGames(reason)
    }

    override fun onBackPressed() {
        //Disallow back.
        moveTaskToBack(true)
    }
}
