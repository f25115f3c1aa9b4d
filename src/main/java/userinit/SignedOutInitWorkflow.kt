package userinit

import app.network.StatusConstants
import app.platform.agents.AgentProvider

/** No profile was saved: the agent starts with the player signed out. */
class SignedOutInitWorkflow(host: AgentProvider) : InitWorkflow(host) {
    override fun start() {
        complete(StatusConstants.OK)
    }
}
