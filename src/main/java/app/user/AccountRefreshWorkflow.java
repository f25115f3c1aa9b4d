/*
 * Workflow that logs a debug message when it is built, and whose execute logs another message and
 * then tells the listener that SSO has completed.
 */
package app.user;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgentImpl;

import app.platform.agents.AgentProvider;

public final class AccountRefreshWorkflow extends UserWorkflow {

    static String logTag;

    static String initMessage;

    static String finishMessage;

    static {
        initStrings(false);
    }

    public AccountRefreshWorkflow(AgentProvider serviceProvider) {
        // The superclass constructor runs first and checks the stored user token before the log
        // line below.
        super(serviceProvider);
        Log.debug(logTag, initMessage);
    }

    public static void initStrings(boolean reinitialize) {
        if (reinitialize) {
            initStrings(false);
        }

        finishMessage = AccountStrings.decode("");
        initMessage = AccountStrings.decode("");
        logTag = AccountStrings.decode("");
    }

    @Override
    public final void execute() {
        // listener must be assigned before execute and must be a UserAgentImpl, or the cast or the
        // call that follows fails.
        Log.debug(logTag, finishMessage);
        ((UserAgentImpl) listener).onSsoCompleted();
    }
}
