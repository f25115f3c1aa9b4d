/*
 * Runs as a user workflow whose only step hands control back to the user agent: execute casts the
 * listener to UserAgentImpl and calls its onSsoCompleted, so everything after that is up to the
 * agent.
 */
package userinit

import app.platform.agents.AgentRegistry
import app.user.UserWorkflow
import com.netflix.mediaclient.service.user.UserAgentImpl

/**
 * A profile was saved but its credentials are not stored: the user agent starts with that profile,
 * and the sign-in configuration is fetched again so that the player can sign in.
 */
class ProfileRestoreInitWorkflow(host: AgentRegistry, val profileGuid: String?) : UserWorkflow(host) {
    override fun execute() {
        (listener as UserAgentImpl).onSsoCompleted()
    }
}
