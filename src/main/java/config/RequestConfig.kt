package config

import android.content.Context

/** How the session's requests are made: the memory-tier settings and the app's context. */
class RequestConfig(
    val tierConfig: TierConfig,
    context: Context,
) {
    val context: Context = context.applicationContext ?: context
}
