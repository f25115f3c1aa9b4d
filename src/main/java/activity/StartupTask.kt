package activity

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * The SDK's start: builds the platform for the game's context and starts its agents.
 */
class StartupTask(private val dependencyGraph: EntriesMapper) : Runnable {
    override fun run() {
        val clientContext = GameAppContext.getInstance(dependencyGraph.context)
        NetflixPlatformProvider.getOrCreateNetflixPlatform(clientContext).start()
    }
}
