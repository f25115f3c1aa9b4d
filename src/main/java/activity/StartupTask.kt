/*
 * Runs as a startup task. It gets or creates the platform for the game's client context, attaches
 * a session tracker, starts the platform's agents and then begins performance tracking over every
 * trace stage.
 */
package activity

import app.background.ActivityPerformanceTracker
import app.background.TraceStages
import app.session.SessionTracker
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * The SDK's start: builds the platform for the game's context and starts its agents.
 */
class StartupTask(private val dependencyGraph: EntriesMapper) : Runnable {
    override fun run() {
        val clientContext = GameAppContext.getInstance(dependencyGraph.context)
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(clientContext)
        // Sets itself as the context's listener, which the access API reads; waits on the session agent.
        SessionTracker(clientContext, platform)
        // The tracker is built before start, so it is already in place when the agents begin.
        platform.start()
        // Samples memory, battery, CPU and frame rate while the game's activities are shown, and reports at each navigation level's end
        ActivityPerformanceTracker(clientContext.getContext(), platform, ArrayList(TraceStages.all + TraceStages.first + TraceStages.second + TraceStages.third))
            .startTracking()
    }
}
