/*
 * Declares the user agent's contract: the sign-in state as a UserState, the current profile and
 * all profiles, the credentials that requests go out with, and the calls that sign in, sign out,
 * switch profile, refresh profiles and fetch the sign-in screen's configuration. Outcomes come
 * back through UserAgentCallback, RefreshAccountCallback and NgpLoginConfigCallback. Later changes
 * reach any registered UserStatusListener. The suspending calls are inherited from
 * UserAgentSuspend. A LogoutReason travels with each sign-out to UserStatusListener.onLogout.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository;
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The agent that holds the signed-in account and its current profile.
 */
public interface UserAgent extends Agent, UserAgentSuspend {

    /** Where the account and its current profile stand. */
    enum UserState {
        UNINITIALIZED,
        SIGNED_OUT,
        LOGGED_IN,
        NO_PROFILE,
        PROFILE_PENDING,
        INCOMPLETE,
        REGISTERED,
        ACCOUNT_OWNER,
        ACTIVE,
        b,
        c
    }

    /** Why the player was signed out. */
    enum LogoutReason {
        USER_REQUESTED,
        LOCAL_ONLY,
        PENDING_LOGOUT,
        SHARED_LOGOUT,
        MSL_LOGOUT,
        NGP_ACCESS_EXPIRED,
        NGP_ACCESS_INVALID,
        AUTH_CHECK_FAILED,
        DEBUG;

        /** The name the sign-out is reported under. */
        public String getLabel() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    /** Hears the sign-in screen's configuration, or why it could not be had. */
    interface NgpLoginConfigCallback {
        void onLoginConfigSuccess(NgpLoginConfigurationQuery.Data response);

        void onLoginConfigFail(Status res);
    }

    PlatformClientContext getClientContext();

    UserState getUserState();

    boolean isUserLoggedIn();

    boolean isProfileReadyToUse();

    boolean isCurrentProfileActivated();

    boolean shouldShowProfileGateOrMenu();

    String getCurrentProfileGuid();

    String getCurrentPlayerId();

    String getCurrentAppLanguage();

    void setPreferredLanguage(String language);

    void onGamerAccessTokenRenewed(String gamerAccessToken);

    /**
     * Listeners added here hear sign-in, sign-out, profile switches and profile readiness through
     * UserStatusListener.
     */
    void addListener(UserStatusListener listener);

    void removeListener(UserStatusListener listener);

    void selectProfile(String profileId, String displayName, UserAgentCallback callback);

    void logoutUser(UserAgentCallback callback);

    void requestNgpAccessLogout(LogoutReason reason, UserAgentCallback callback);

    void requestSharedLogout();

    void requestMslLogout();

    boolean oneTimeDeleteUserData();

    /** The current profile, or null if none is chosen. */
    UserProfile getCurrentProfile();

    /** The account's profiles, or null if none are known. */
    UserProfile[] getAllProfiles();

    /** The credentials the current profile's requests are sent with. */
    MSLUserCredentialRegistry getMSLUserCredentialRegistry();

    /** The credentials the requests of the profile [requestProfileId] are sent with, or null if none are stored. */
    MSLUserCredentialRegistry getMSLUserCredentialRegistry(String requestProfileId);

    void loginUser(LoginParams credentials, UserAgentCallback callback);

    /** Reloads the account's profiles; [callback] hears which the account has. */
    void refreshProfiles(RefreshAccountWorkflow.RefreshAccountCallback callback);

    /** Hands [callback] the sign-in screen's configuration, fetching it if none is kept or it is due. */
    void getNgpLoginConfiguration(NgpLoginConfigCallback callback);

    /** The repository the agent's GraphQL requests go through. */
    GraphQLRepository getGraphQLRepository();
}
