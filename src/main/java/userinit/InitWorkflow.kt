package userinit

import app.platform.agents.AgentProvider
import com.netflix.mediaclient.android.app.Status

/**
 * The user agent's start work for one way the session can stand (signed out, stored credentials,
 * profile to restore); it reports its outcome to [callback].
 */
abstract class InitWorkflow(protected val host: AgentProvider) {
    var callback: InitWorkflowCallback? = null

    abstract fun start()

    protected fun complete(status: Status) {
        callback?.initCompleted(status)
    }
}
