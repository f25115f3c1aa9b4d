/*
 * Runs as a user workflow that reports initialisation as done with status OK to its listener at
 * once, and does nothing when no listener is set.
 */
package userinit

import app.network.StatusConstants
import app.platform.agents.AgentProvider
import app.user.UserWorkflow

/** No profile was saved: the user agent starts with the player signed out. */
class SignedOutInitWorkflow(host: AgentProvider) : UserWorkflow(host) {
    override fun execute() {
        listener?.initCompleted(StatusConstants.OK)
    }
}
