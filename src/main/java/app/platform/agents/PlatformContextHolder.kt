/*
 * Keeps one process-wide client context, set by the platform and read by code with no reference to
 * it; until set is called every reader sees null, and a later set replaces the earlier context.
 */
package app.platform.agents

import android.content.Context
import android.os.SystemClock
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Holds the client context of the running platform for code that has no other way to it.
 */
object PlatformContextHolder {
    /**
     * Volatile so a context set on one thread is seen at once by readers on others.
     */
    @Volatile
    private var clientContext: PlatformClientContext? = null

    @JvmStatic
    fun set(context: PlatformClientContext) {
        clientContext = context
    }

    @JvmStatic
    fun get(): PlatformClientContext? = clientContext

    /**
     * Gives Java callers the object itself, through which members such as getContext are reached.
     */
    @JvmStatic
    fun getInstance(): PlatformContextHolder = this

    /** The game's context, or null before the platform is built. */
    fun getContext(): Context? = clientContext?.getContext()

    /** The SDK's screens of the running platform, or null before it is built. */
    val sdkUiApi: SdkUiApi?
        get() = clientContext?.sdkUiApi

    /** Wall-clock time of the device's boot, in milliseconds. */
    fun getBootTime(): Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()
}

/** The SDK's screens as their API, or null when the context holds none. */
val PlatformClientContext.sdkUiApi: SdkUiApi?
    get() = getSdkUi() as? SdkUiApi
