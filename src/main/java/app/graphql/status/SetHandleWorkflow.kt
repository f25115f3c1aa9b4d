package app.graphql.status

import app.graphql.status.SetHandleWorkflow
import app.profile.ProfileList
import com.netflix.mediaclient.android.app.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Sets the handle for current profile
 */
internal suspend fun UserAgentImpl.setHandleWorkflow(handle: String) = SetHandleWorkflow(this@setHandleWorkflow, handle)
    .execute().also {
        suspendCancellableCoroutine<Unit> {
            refreshProfiles(object : RefreshAccountWorkflow.RefreshAccountCallback {
                override fun onAccountDataRefreshDone(accountData: ProfileList?, status: Status) {
                    it.resume(Unit)
                }
            })
        }

        // If the current profile is ready to use, notify listeners
        if (userSession.isCurrentProfileReady()) {
            withContext(Dispatchers.Main) {
                for (listener in listeners) {
                    listener.onCurrentProfileReadyToUse()
                }
            }

            if (SetHandleGuard.resumeGuard <= 6966) {
                var current: Int
                do {
                    current = SetHandleGuard.resumeGuard
                } while (current + 78 != 9)
                SetHandleGuard.resumeGuard = current * 30
            }
        }
    }

object SetHandleGuard {
    /** Guard value; the loop after notifying listeners runs only if it drops below 6967 */
    @JvmField
    var resumeGuard = 6967
}
