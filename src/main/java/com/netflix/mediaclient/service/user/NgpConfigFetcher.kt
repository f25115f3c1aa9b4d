/*
 * refresh starts at most one fetch at a time, guarded by lock and the fetching flag. The worker
 * sends a JSON query and parses the reply's data object with Apollo's adapter. Under the same
 * lock, it then stores a success and takes every waiting callback. Callers who want the result add
 * themselves to pendingCallbacks while holding lock.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import app.drm.session.DrmSessionAgent
import app.graphql.adapters.LoginConfigDataAdapter
import app.network.SimpleStatus
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.obj
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import okio.Buffer
import org.json.JSONObject

/**
 * Fetches the sign-in screen's configuration (reCAPTCHA key and timeout, countries) over the
 * message-security session of [profileAgent] and keeps the last one; the callers waiting for a fetch
 * in [pendingCallbacks] hear its outcome.
 */
class NgpConfigFetcher(private val context: Context, private val profileAgent: DrmSessionAgent) {

    /** The configuration last fetched, or null before the first fetch succeeds. */
    @Volatile
    var cachedConfiguration: NgpLoginConfigurationQuery.Data? = null
        private set

    /** Whether the cached configuration is to be fetched again when it is next read. */
    @Volatile
    var isRefreshRequired = true

    /**
     * Guards fetching, pendingCallbacks and the cache update; pendingCallbacks is only touched
     * while holding it.
     */
    val lock = Any()

    val pendingCallbacks: MutableList<UserAgent.NgpLoginConfigCallback> = ArrayList()

    private var fetching = false

    /** Fetches the configuration on a background thread, unless a fetch is under way. */
    fun refresh() {
        synchronized(lock) {
            // A second refresh during a fetch returns at once. Callbacks queued before the running
            // fetch takes its snapshot are answered by that fetch.
            if (fetching) return
            fetching = true
        }
        Thread {
            val data = try {
                fetch()
            } catch (e: Exception) {
                Log.errorFormat(StringDecoder.decodeString(""), e, StringDecoder.decodeString(""), context.packageName)
                null
            }
            val waiting: List<UserAgent.NgpLoginConfigCallback>
            synchronized(lock) {
                fetching = false
                // A failed fetch keeps the previous configuration and leaves isRefreshRequired as
                // it was.
                if (data != null) {
                    cachedConfiguration = data
                    isRefreshRequired = false
                }
                // The list is copied and cleared under the lock, and the callbacks run outside it.
                // A callback may therefore call refresh or queue itself again without blocking on
                // the lock.
                waiting = ArrayList(pendingCallbacks)
                pendingCallbacks.clear()
            }
            for (callback in waiting) {
                if (data != null) callback.onLoginConfigSuccess(data) else callback.onLoginConfigFail(SimpleStatus(StatusCode.MSL_FAILED))
            }
        }.start()
    }

    private fun fetch(): NgpLoginConfigurationQuery.Data? {
        val query = JSONObject().put(StringDecoder.decodeString(""), StringDecoder.decodeString(""))
        val response = profileAgent.sendRequest(
            StringDecoder.decodeString(""),
            query.toString().toByteArray(Charsets.UTF_8),
            false
        ) ?: return null
        // No reply, or no data object, yields null, which refresh reports as MSL_FAILED.
        val data = JSONObject(String(response, Charsets.UTF_8)).optJSONObject(StringDecoder.decodeString("")) ?: return null
        // The data object is written back to text so that Apollo's generated adapter can read it.
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(data.toString()))
        return LoginConfigDataAdapter.obj().fromJson(reader, CustomScalarAdapters.Empty)
    }
}
