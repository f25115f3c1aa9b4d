/*
 * Keeps a string map as a JSONObject in memory and persists it to preferences as one encrypted,
 * Base64-encoded blob. load reads the stored blob, Base64-decodes and decrypts it, then parses the
 * JSON, falling back to an empty object. It must run before the other methods because cipher and
 * json are lateinit. Each value inside the object is itself Base64-encoded: put encodes a value
 * and writes through to preferences via save, and getDecodedValue reverses the encoding. load's
 * critical section and the other three methods lock the same instance monitor.
 */
package app.store

import android.content.Context
import app.config2.AppConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.Base64Codec
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.mediaclient.util.StringUtils
import java.nio.charset.Charset
import org.json.JSONObject

class EncryptedJsonStore(
    context: Context,
    config: AppConfig
) : BaseJsonStore(context, config) {

    /**
     * Created from config on every load and reused by save for encryption.
     */
    lateinit var cipher: CipherHelper
    /**
     * In-memory copy of the whole store; its values are Base64 strings, not the caller's plain
     * text.
     */
    lateinit var json: JSONObject

    override fun load() {
        cipher = CipherHelper(config)
        // Only the preference read and the decryption are locked; parsing and the assignment to
        // json happen after the lock is released.
        val encoded = synchronized(this) {
            val loaded = PrefsStore.getString2(context, prefsKey, null)
            Log.debug(logTag, loadMessagePrefix + loaded)
            if (!StringUtils.isBlank(loaded)) {
                try {
                    val rawData = Base64Codec.decodeBase64(loaded)
                    val decrypted = cipher.decrypt(rawData)
                    String(
                        decrypted,
                        Charset.forName(decodedCharset)
                    )
                } catch (t: Throwable) {
                    Log.errorWithThrowable(logTag, decodeErrorMessage, t)
                    // Removing the unreadable blob means the next load finds nothing and starts
                    // from an empty object instead of failing on the same data again.
                    PrefsStore.removeKey(context, prefsKey)
                    null
                } .also {
                    Log.debug(logTag, "$decodedMessagePrefix${it?.length}")
                }
            } else {
                null
            }
        }

        val jsonData = if (!StringUtils.isBlank(encoded)) {
            Log.debug(logTag, jsonMessagePrefix + encoded?.length)
            // Only decoding and decryption failures are caught above; a decrypted string that is
            // not valid JSON makes this constructor throw out of load.
            JSONObject(encoded)
        } else {
            Log.debug(logTag, emptyStoreMessage)
            JSONObject()
        }

        json = jsonData
    }

    @Synchronized
    fun getDecodedValue(key: String?): String? {
        if (key == null) return null

        // A key with no entry returns null without any decoding.
        val encoded = json.opt(key) as String?
            ?: return null

        // A value that fails Base64 decoding or charset lookup yields null rather than an
        // exception.
        return try {
            val decoded = Base64Codec.decodeBase64(encoded)
            String(decoded, Charset.forName(decodeCharset))
        } catch (t: Throwable) {
            null
        }
    }

    @Synchronized
    fun put(key: String?, value: String?) {
        if (key == null || value == null) return

        try {
            val encoded = Base64Codec.encodeBase64(value.toByteArray())

            // Comparing encoded forms skips the save when the stored value is identical, so
            // putting the same value twice writes preferences only once.
            if (StringUtils.equalsSafe(encoded, json.opt(key) as String?)) {
                Log.debugFormat(logTag, unchangedMessage, key)
                return
            }

            json.put(key, encoded)
            // Every changed key rewrites the whole encrypted blob, so the cost of each put grows
            // with the size of the store.
            save()
        } catch (t: Throwable) {
            // errors are swallowed
        }
    }

    @Synchronized
    fun save() {
        // Serializes the entire object, so the blob stored under prefsKey always holds all keys at
        // once.
        val plainJson = json.toString()
        val plainBytes = plainJson.toByteArray()

        Log.debug(logTag, saveMessagePrefix + plainJson.length)

        val encrypted = cipher.encrypt(plainBytes)
        val encoded = Base64Codec.encodeBase64(encrypted)

        Log.debug(logTag, savedMessagePrefix + encoded)

        PrefsStore.putString(context, prefsKey, encoded)
    }

    companion object {
        lateinit var logTag: String
        lateinit var loadMessagePrefix: String
        lateinit var decodedMessagePrefix: String
        lateinit var jsonMessagePrefix: String
        lateinit var emptyStoreMessage: String
        lateinit var unchangedMessage: String
        lateinit var prefsKey: String
        lateinit var decodeErrorMessage: String
        lateinit var saveMessagePrefix: String
        lateinit var savedMessagePrefix: String
        lateinit var decodedCharset: String
        lateinit var decodeCharset: String
        lateinit var errorMessage: String

        init {
            // The seeds are assigned before initStrings runs, so every decodeString call below
            // sees them.
            CipherHelper.seedA = 3730
            CipherHelper.seedB = 8689
            initStrings(false)
        }

        fun initStrings(reinit: Boolean) {
            // With true, the nested call performs the assignments once and they then run again
            // below.
            if (reinit) {
                initStrings(false)
            }

            logTag = CipherHelper.decodeString("")
            emptyStoreMessage = CipherHelper.decodeString("")
            saveMessagePrefix = CipherHelper.decodeString("")
            savedMessagePrefix = CipherHelper.decodeString("")
            decodedCharset = CipherHelper.decodeString("")
            prefsKey = CipherHelper.decodeString("")
            loadMessagePrefix = CipherHelper.decodeString("")
            unchangedMessage = CipherHelper.decodeString("")
            errorMessage = CipherHelper.decodeString("")
            jsonMessagePrefix = CipherHelper.decodeString("")
            decodeCharset = CipherHelper.decodeString("")
            decodeErrorMessage = CipherHelper.decodeString("")
            decodedMessagePrefix = CipherHelper.decodeString("")
        }
    }
}
