/*
 * Turns the DRM callbacks into the result of a suspended query. Each callback logs the agent's
 * name, followed by the elapsed milliseconds or the failure code, and then resumes the
 * continuation. A continuation is resumed once, so only one callback may end a given query.
 */
package app.net

import app.network.SimpleStatus
import app.network.StatusBase
import app.network.StatusConstants
import com.netflix.mediaclient.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Ends [DrmDeviceAuthAgent.queryDrmState] once the DRM session manager started at [startMillis] tells how its
 * key check went.
 */
class WidevineCallOpt(
    private val startMillis: Long,
    private val continuation: Continuation<SimpleStatus>,
    private val agent: DrmDeviceAuthAgent,
) : DrmCallbacks {

    override fun onFinished() {
        Log.debug(FeatureFlagsStoreAdapter.decode(""), agent.agentName + (System.currentTimeMillis() - startMillis))
        continuation.resume(StatusConstants.OK)
    }

    override fun onError(status: StatusBase) {
        Log.debug(FeatureFlagsStoreAdapter.decode(""), agent.agentName + status.code)
        // A SimpleStatus is passed on as it is; any other status is rebuilt from its code alone.
        continuation.resume(status as? SimpleStatus ?: SimpleStatus(status.code))
    }
}
