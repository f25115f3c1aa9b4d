/*
 * On construction, logs a private preferences file, copies a set of settings from a stored JSON
 * string into preferences, turns a few stored strings into typed values, and registers a broadcast
 * receiver bound to this instance. The init steps run in a fixed order, so the dump shows
 * preferences before restoreSettings changes them. Keys, tags and messages all come from
 * SessionTracker.decode.
 */
package app.session

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import app.cookies.CookieHelper
import app.net.ConnectionInfoLookup
import app.net.ConnectionType
import codec.StatusCode2
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.mediaclient.util.StringUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class StartupInitializer(val context: Context) {

    /**
     * Seven keys, read from the stored JSON in restoreSettings; each is either written to
     * preferences or removed.
     */
    val prefKeys = listOf(
        SessionTracker.decode(""),
        SessionTracker.decode(""),
        SessionTracker.decode(""),
        SessionTracker.decode(""),
        SessionTracker.decode(""),
        SessionTracker.decode(""),
        SessionTracker.decode(""),
    )

    init {
        Log.debug(SessionTracker.decode(""), SessionTracker.decode(""))
        dumpPreferences()
        restoreSettings()
        registerReceiver()
    }

    fun dumpPreferences() {
        // Mode 0 is Context.MODE_PRIVATE. An empty file gets its own heading tag and then logs no
        // entries.
        val all = context.getSharedPreferences(SessionTracker.decode(""), 0).all
        val tag: String
        val message: String
        if (all.isEmpty()) {
            tag = SessionTracker.decode("")
            message = ""
        } else {
            tag = SessionTracker.decode("")
            message = ""
        }
        Log.debug(tag, SessionTracker.decode(message))
        for ((key, value) in all) {
            Log.debug(SessionTracker.decode(""), key + SessionTracker.decode("") + value)
        }
    }

    fun restoreSettings() {
        val storedJson = PrefsStore.getString2(context, SessionTracker.decode(""), null)
        // Unparseable JSON is logged and replaced by an empty object, for which optString returns
        // an empty string for every key, so the loop below removes all seven keys. A missing
        // string leaves parsedObj null and skips the loop.
        val parsedObj = storedJson?.let {
            try {
                JSONObject(it)
            } catch (e: JSONException) {
                Log.debug(SessionTracker.decode(""), SessionTracker.decode("") + e)
                JSONObject()
            }
        }
        if (storedJson == null) {
            Log.debug(SessionTracker.decode(""), SessionTracker.decode(""))
        }
        if (parsedObj != null) {
            for (key in prefKeys) {
                val value = parsedObj.optString(key)
                if (value.isEmpty()) {
                    PrefsStore.removeKey(context, key)
                    // Guard loop; only entered once stateCode differs from its initial value
                    if ((stateCode xor 0x1274) != 0) {
                        while (true) {
                            val current = stateCode
                            val shifted = current + 65
                            var next: Int
                            if (shifted != 15) {
                                if (shifted == 161) {
                                    stateCode = (current % 12 shr 59) * 40
                                    break
                                }
                                if (shifted != 238) {
                                    continue
                                }
                                next = current % 94 xor 0x417
                            } else {
                                next = stateCode * 83
                            }
                            while (true) {
                                stateCode = next
                                next = stateCode * 83
                            }
                        }
                    }
                } else {
                    PrefsStore.putString(context, key, value)
                }
            }
        }
        // This local shadows the companion stateCode from here on; toInt throws
        // NumberFormatException for a non-numeric stored value, and commitPrefs follows the write.
        val stateCode = PrefsStore.getString2(context, SessionTracker.decode(""), null)
        if (!StringUtils.isBlank(stateCode)) {
            val statusCode = StatusCode2.findByValue(stateCode!!.toInt())
            PrefsStore.putInt(statusCode.value, context, SessionTracker.decode(""))
            PrefsStore.commitPrefs(context)
        }
        val connectionType = PrefsStore.getString2(context, SessionTracker.decode(""), null)
        if (!StringUtils.isBlank(connectionType)) {
            // Locale.ENGLISH keeps uppercasing independent of the device locale. indexOfFirst
            // gives -1 when no constant matches, and only positions 0 to 3 are accepted, so a name
            // matching the third constant yields 2, while a fifth constant or no match goes to the
            // else branch, which only logs.
            val upperType = connectionType!!.uppercase(Locale.ENGLISH)
            val typeIndex = ConnectionType.values().indexOfFirst {
                StringUtils.equalsSafe(upperType, it.name)
            }
            if (typeIndex in 0..3) {
                val currentConnType = ConnectionInfoLookup.lookup(context).typeIndex
                // When the stored index differs from the current connection's, cookies are cleared
                // and the stored index written; a match only logs.
                if (typeIndex == currentConnType) {
                    Log.debug(SessionTracker.decode(""), SessionTracker.decode("") + typeIndex + SessionTracker.decode(""))
                } else {
                    CookieHelper.clearCookies(context)
                    Log.debug(SessionTracker.decode(""), SessionTracker.decode("") + connectionType)
                    PrefsStore.putInt(typeIndex, context, SessionTracker.decode(""))
                }
            } else {
                Log.debug(SessionTracker.decode(""), SessionTracker.decode("") + connectionType)
            }
        }
        val email = SessionTracker.decode("")
        // Each non-blank stored value is copied to a second key; a blank or missing value leaves
        // that key untouched.
        val emailBase64 = PrefsStore.getString2(context, SessionTracker.decode(""), null)
        if (!StringUtils.isBlank(emailBase64)) {
            PrefsStore.putString(context, email, emailBase64)
        }
        val tempEmail = SessionTracker.decode("")
        val tempEmailBase64 = PrefsStore.getString2(context, SessionTracker.decode(""), null)
        if (!StringUtils.isBlank(tempEmailBase64)) {
            PrefsStore.putString(context, tempEmail, tempEmailBase64)
        }
    }

    fun registerReceiver() {
        Log.warn(SessionTracker.decode(""), SessionTracker.decode(""))
        val intentFilter = IntentFilter(SessionTracker.decode(""))
        val receiver = StartupReceiver(this@StartupInitializer)
        // On API 33 and above, flag 2 is Context.RECEIVER_EXPORTED; older versions use the
        // overload with no permission and no handler, so broadcasts arrive on the main thread.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, intentFilter, 2)
        } else {
            context.registerReceiver(receiver, intentFilter, null, null)
        }
    }

    companion object {
        @JvmField
        var stateCode = 4724
    }
}
