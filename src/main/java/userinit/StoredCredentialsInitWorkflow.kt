package userinit

import app.network.StatusConstants
import app.platform.agents.AgentRegistry

/** The saved profile's credentials are stored: the agent starts with that profile signed in. */
class StoredCredentialsInitWorkflow(host: AgentRegistry) : InitWorkflow(host) {
    override fun start() {
        complete(StatusConstants.OK)
    }
}
