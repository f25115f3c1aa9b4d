package net

import android.content.Context
import com.netflix.nfgsdk.internal.PlatformClientContext
import status.ServiceError
import java.net.URL

/**
 * Where the service is reached, read from the transport's settings each time so that a change takes effect on
 * the next request: the base URL, the GraphQL endpoint (the base URL unless set apart) and, by key, the URL of
 * a named endpoint (set apart, or the key resolved against the base URL). No address is built in.
 */
class FieldAdapterM(private val context: PlatformClientContext) : ServiceError {

    private fun setting(key: String): String? =
        context.getAndroidContext().getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(key, null)

    override fun baseUrl(): URL {
        val base = setting(BASE_URL) ?: throw IllegalStateException("no service address set ($SETTINGS/$BASE_URL)")
        return URL(base)
    }

    fun getEndpoint(): URL = setting(ENDPOINT)?.let { URL(it) } ?: baseUrl()

    override fun resolveUrl(key: String): String =
        setting(URL_PREFIX + key) ?: URL(baseUrl(), key).toExternalForm()

    companion object {
        /** The settings file and its keys. */
        const val SETTINGS = "transport"
        const val BASE_URL = "base_url"
        const val ENDPOINT = "endpoint"
        const val URL_PREFIX = "url."
    }
}
