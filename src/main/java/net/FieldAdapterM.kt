/*
 * Nothing is cached: each call reads PrefsStore afresh, with null as the default. resolveUrl
 * follows java.net.URL resolution, so a key without a leading slash replaces the last segment of
 * the base path unless the base ends with a slash.
 */
package net

import com.netflix.mediaclient.util.PrefsStore
import com.netflix.nfgsdk.internal.PlatformClientContext
import status.ServiceError
import java.net.URL

/**
 * Where the service is reached, read from the SDK's preferences store each time so that a change takes effect on
 * the next request: the base URL, the GraphQL endpoint (the base URL unless set apart) and, by key, the URL of
 * a named endpoint (set apart, or the key resolved against the base URL). No address is built in.
 */
class FieldAdapterM(private val context: PlatformClientContext) : ServiceError {

    private fun setting(key: String): String? = PrefsStore.getString2(context.getAndroidContext(), key, null)

    override fun baseUrl(): URL {
        // An unset base_url throws IllegalStateException, and a set but malformed one makes the
        // URL constructor throw MalformedURLException.
        val base = setting(BASE_URL) ?: throw IllegalStateException("no service address set ($BASE_URL)")
        return URL(base)
    }

    /**
     * With no endpoint set, this falls back to baseUrl, so it throws the same way when base_url is
     * unset too.
     */
    fun getEndpoint(): URL = setting(ENDPOINT)?.let { URL(it) } ?: baseUrl()

    override fun resolveUrl(key: String): String =
        setting(URL_PREFIX + key) ?: URL(baseUrl(), key).toExternalForm()

    companion object {
        /** The keys of the settings, in the SDK's preferences store. */
        const val BASE_URL = "base_url"
        const val ENDPOINT = "endpoint"
        const val URL_PREFIX = "url."
    }
}
