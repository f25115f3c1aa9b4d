/*
 * Callback for the account refresh that, once refresh data arrives, logs a debug line and reports
 * SSO completion through the listener of the workflow it was built with.
 */
package app.user;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.RefreshAccountWorkflow;
import com.netflix.mediaclient.service.user.UserAgentImpl;

import app.profile.ProfileList;

class AccountRefreshCallback implements RefreshAccountWorkflow.RefreshAccountCallback {
    final UserWorkflow workflow;

    static String logTag;

    static String logMessage;

    static {
        initStrings(false);
    }

    public AccountRefreshCallback(UserWorkflow workflow) {
        this.workflow = workflow;
    }

    public static void initStrings(boolean reinitialize) {
        if (reinitialize) {
            initStrings(false);
        }

        // Both strings come from AccountStrings, the same source the refresh workflow uses.
        logMessage = AccountStrings.decode("");
        logTag = AccountStrings.decode("");
    }

    @Override
    public void onAccountDataRefreshDone(ProfileList profileList, Status status) {
        // The workflow's listener must be set and must be a UserAgentImpl; otherwise the cast or
        // the call below throws.
        Log.debug(logTag, logMessage);
        ((UserAgentImpl) workflow.listener).onSsoCompleted();
    }
}
