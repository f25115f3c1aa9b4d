package app.platform.agents

import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Holds the client context of the running platform for code that has no other way to it.
 */
object PlatformContextHolder {
    @Volatile
    private var clientContext: PlatformClientContext? = null

    @JvmStatic
    fun set(context: PlatformClientContext) {
        clientContext = context
    }

    @JvmStatic
    fun get(): PlatformClientContext? = clientContext
}
