package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.Agent;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The agent that holds the signed-in account and its current profile.
 */
public interface UserAgent extends Agent {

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
        DEBUG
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

    void addListener(UserStatusListener listener);

    void removeListener(UserStatusListener listener);

    void selectProfile(String profileId, String displayName, UserAgentCallback callback);

    void logoutUser(UserAgentCallback callback);

    void requestNgpAccessLogout(LogoutReason reason, UserAgentCallback callback);

    void requestSharedLogout();

    void requestMslLogout();

    boolean oneTimeDeleteUserData();
}
