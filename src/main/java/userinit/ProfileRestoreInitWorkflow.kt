package userinit

import app.network.StatusConstants
import app.platform.agents.AgentRegistry

/**
 * A profile was saved but its credentials are not stored: the agent starts, and the profile's credentials
 * are asked for again with its first request.
 */
class ProfileRestoreInitWorkflow(host: AgentRegistry, val profileGuid: String?) : InitWorkflow(host) {
    override fun start() {
        complete(StatusConstants.OK)
    }
}
