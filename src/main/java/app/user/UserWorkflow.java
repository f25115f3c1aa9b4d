/*
 * Base for user-session workflows. It holds the agent provider, a listener that callers assign
 * from outside, and an abstract execute step; construction fetches the user agent through the
 * provider and checks its stored token.
 */
package app.user;

import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.UserAgentImpl;
import com.netflix.mediaclient.util.StringUtils;

import app.platform.agents.AgentProvider;
import app.platform.agents.AgentRegistry;

public abstract class UserWorkflow {

    public final AgentProvider serviceProvider;
    public LoginFlowListener listener;

    public UserWorkflow(AgentProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
        // getUserAgent reads serviceProvider, so that field has to be assigned before this call.
        StringUtils.checkNotEmpty(getUserAgent().getUserSession().getUserDataStore().getToken());
    }

    public abstract void execute();

    public final UserAgentImpl getUserAgent() {
        // Assumes the provider is an AgentRegistry and that the agent it returns for UserAgent is
        // a UserAgentImpl; if not, a cast throws ClassCastException.
        return (UserAgentImpl) ((AgentRegistry) this.serviceProvider).getAgent(UserAgent.class);
    }
}
