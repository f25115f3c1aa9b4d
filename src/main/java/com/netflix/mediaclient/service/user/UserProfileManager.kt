/*
 * Keeps the signed-in user's in-memory state (current user, current profile, cached profile list
 * and an unlock flag) and moves it through login, profile selection, refresh and logout. Profiles
 * are cached in a list that upsertProfile loads lazily from preferences and persists through
 * ProfileListCodec after each change. selectProfile only searches that cached list, so
 * onUserLoggedIn fills it by upserting before it selects. Selection sets currentProfile and, when
 * the switch mode allows, profileUnlocked, which getUserState and getProfileGateReason then read.
 * Logout clears all of it and, unless local-only, records a shared logout in the store.
 */
package com.netflix.mediaclient.service.user

import app.platform.agents.AgentProvider
import app.platform.agents.AgentRegistry as StoreAgentProvider
import android.content.Context
import android.os.Handler
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.ProfileGuid
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserProfileManager(
    val platformContext: PlatformClientContext,
    handler: Handler,
    agentProvider: AgentProvider
) {
    val appContext: Context
    val userDataStore: UserCredentialStore
    val storeProvider: AgentProvider
    /**
     * Read once at construction; getStoredState returns this snapshot and never re-reads it.
     */
    @JvmField val storedState: String
    val profileStore: ProfileStore

    var currentUser: User? = null
    var currentProfile: UserProfile? = null
    /**
     * Null means the list has not been loaded yet: upsertProfile loads it on demand, selectProfile
     * treats null as having no profiles, and logout sets it back to null.
     */
    var profiles: MutableList<UserProfile>? = null
    /**
     * Set true only when selectProfile allows the matched profile for its mode, and reset by
     * logout; getUserState uses it to let a PIN-locked profile count as active.
     */
    var profileUnlocked = false

    init {
        // appContext is assigned first because the credential store, the stored-state read and the
        // profile store below are all built from it.
        appContext = platformContext.getContext()
        userDataStore = UserCredentialStore(appContext, agentProvider)
        storeProvider = agentProvider
        storedState = ProfileListCodec.readStoredState(appContext)
        profileStore = ProfileStore(appContext)
    }

    /**
     * Inserts or replaces a profile by profileGuid, then writes the whole list back. Example:
     * cached [A, B] and B' sharing B's guid gives [A, B']; a new C gives [A, B, C].
     */
    fun upsertProfile(profile: UserProfile) {
        if (profiles == null) {
            // A blank or missing stored value, or a decode that yields null, leaves an empty list,
            // so the loop below always has a list to work on.
            val raw = PrefsStore.getString2(appContext, profilesPrefKey, null as String?)
            if (!StringUtils.isBlank(raw)) {
                profiles = ProfileListCodec.decode(raw)
            }
            if (profiles == null) {
                profiles = ArrayList()
            }
        }
        val list = profiles!!
        var index = 0
        var found = false
        for (item in list) {
            // Only the first match is replaced; any later entries with the same guid stay as they
            // are.
            if (StringUtils.equalsSafe(item.profileGuid, profile.profileGuid)) {
                list[index] = profile
                found = true
                break
            }
            index++
        }
        if (!found) {
            list.add(profile)
        }
        // Persisting after every call keeps preferences in step with the in-memory list that
        // selectProfile searches.
        ProfileListCodec.persist(appContext, list)
    }

    /**
     * NO_PROFILE without a current profile; a PIN-locked profile is INCOMPLETE until
     * profileUnlocked is set; otherwise ACTIVE only when both the gamer profile id and the access
     * token are present. Example: an unlocked PIN profile with a null token gives INCOMPLETE.
     */
    fun getUserState(): UserAgent.UserState {
        val profile = currentProfile
        if (profile == null) {
            return UserAgent.UserState.NO_PROFILE
        }
        if (profile.isProfilePinLocked) {
            if (profileUnlocked) {
                // fallthrough to final checks
            } else {
                return UserAgent.UserState.INCOMPLETE
            }
        }
        if (profile.gamerProfileId == null || profile.gamerAccessToken == null) {
            return UserAgent.UserState.INCOMPLETE
        }
        return UserAgent.UserState.ACTIVE
    }

    /**
     * Without a current user, starts the login flow and stops. Otherwise it stores the user's guid
     * as the token, reselects the profile whose guid equals that token in REFRESH mode, then shows
     * the profile gate for a profile deleted elsewhere.
     */
    fun refreshCurrentUser() {
        val user = currentUser
        if (user == null) {
            Log.warn(logTag, loginRequiredMessage)
            val platformContext = platformContext
            // The UI call runs in a coroutine on the IO dispatcher, so this method returns before
            // the flow finishes.
            launchInIoScope {
                (platformContext.getSdkUi() as SdkUiApi).completeLoginPasswordUIFlow()
            }
            return
        }
        Log.warnFormat(logTag, profileLogMessage, currentProfile)
        Log.debugFormat(logTag, userGuidLogMessage, user.userGuid)
        userDataStore.setToken(user.userGuid)
        Log.debugFormat(logTag, profileListLoadedMessage, userDataStore.token)
        // REFRESH is always allowed, so a match sets profileUnlocked and starts a logging session;
        // no match clears currentProfile.
        selectProfile(userDataStore.token, ProfileSwitchMode.REFRESH)
        Log.debug(logTag, profileGateMessage)
        val platformContext = platformContext
        launchInIoScope {
            (platformContext.getSdkUi() as SdkUiApi).completeShowProfileGateFlow(
                ProfileGateReason.currentProfileDeletedElsewhere
            )
        }
    }

    fun getAppPackageName(): String {
        return appContext.packageName
    }

    /**
     * Order matters: upsertProfile guarantees that profiles is loaded and holds this profile, so
     * the NORMAL selectProfile below finds it, sets profileUnlocked and starts the session.
     */
    fun onUserLoggedIn(profile: UserProfile, guid: String) {
        userDataStore.setToken(guid)
        Log.debugFormat(logTag, profileGuidMessage, guid)
        upsertProfile(profile)
        Log.debugFormat(logTag, languageLogMessage, profile.primaryLanguage)
        StoreHolder.getInstance(appContext).setSelectedLocale(profile.primaryLanguage)
        currentProfile = profile
        Log.debugFormat(logTag, profileSelectedMessage, profile)
        selectProfile(profile.profileGuid, ProfileSwitchMode.NORMAL)
    }

    /**
     * Clears the token and all in-memory user state; every reason but LOCAL_ONLY also writes a
     * logout record to the shared store.
     */
    fun logout(reason: UserAgent.LogoutReason) {
        Log.debugFormat(logTag, logoutStartMessage, reason)
        // The token is cleared while holding the store's monitor, so it does not interleave with
        // other code that synchronizes on the same object.
        synchronized(userDataStore) {
            userDataStore.setToken(null as String?)
        }
        currentProfile = null
        profiles = null
        currentUser = null
        profileUnlocked = false
        if (reason != UserAgent.LogoutReason.LOCAL_ONLY) {
            Log.debug(logTag, logoutStoreMessage)
            // storeProvider must be an AgentRegistry here; any other AgentProvider makes this cast
            // throw ClassCastException.
            val store = (storeProvider as StoreAgentProvider).ngpStore
            val context = appContext
            val blob = NgpStoreApi.LogoutStoreBlob().apply {
                creationTimeInMs = System.currentTimeMillis()
                // Creation and shared sign-out time carry one timestamp, and the writer is this
                // app's package name.
                sharedSignOutTime = creationTimeInMs
                writer = context.packageName
            }
            store.writeLogoutStore(blob)
        } else {
            Log.debug(logTag, logoutSkippedMessage)
        }
    }

    /**
     * Searches the cached list for an exact guid match and never loads from preferences. A match
     * becomes currentProfile even when its mode is not allowed; a null list or no match sets
     * currentProfile to null.
     */
    fun selectProfile(profileGuid: String, mode: ProfileSwitchMode) {
        val profileList = profiles
        if (profileList == null) {
            currentProfile = null
            Log.error(logTag, noProfilesMessage)
            return
        }
        for (profile in profileList) {
            if (profile.profileGuid == profileGuid) {
                Log.debugFormat(logTag, profileMatchedMessage, profileGuid)
                currentProfile = profile
                // NORMAL and REFRESH are always allowed; PIN_PROTECTED only for a profile that is
                // not PIN-locked. Example: PIN_PROTECTED on a locked profile leaves
                // profileUnlocked unchanged and starts no session.
                val allowed = when {
                    mode == ProfileSwitchMode.NORMAL -> true
                    mode == ProfileSwitchMode.PIN_PROTECTED && !profile.isProfilePinLocked -> true
                    mode == ProfileSwitchMode.REFRESH -> true
                    else -> false
                }
                if (allowed) {
                    Log.debugFormat(logTag, sessionStartMessage, mode)
                    profileUnlocked = true
                    Logger.startSession(ProfileGuid(profileGuid))
                } else {
                    Log.debugFormat(
                        logTag,
                        profileNotAllowedMessage,
                        mode.name,
                        profileUnlocked
                    )
                }
                // The locale follows the matched profile whether or not the switch was allowed.
                StoreHolder.getInstance(appContext).setSelectedLocale(profile.primaryLanguage)
                if (mode == ProfileSwitchMode.PIN_PROTECTED) {
                    Log.debug(logTag, profileSwitchMessage)
                    val pinMessage = if (profile.isProfilePinLocked) profilePinLockedMessage else unlockedProfileMessage
                    Log.debug(logTag, pinMessage)
                } else {
                    Log.debug(logTag, sessionStartedMessage)
                }
                return
            }
        }
        currentProfile = null
        Log.error(logTag, profileNotFoundMessage)
    }

    fun getStoredState(): String = storedState

    /**
     * A PIN-locked profile takes precedence and reports reselection even when profileUnlocked is
     * true; completeness is checked only after that, with unknown as the fallback.
     */
    fun getProfileGateReason(): ProfileGateReason {
        val profile = currentProfile
        if (profile != null && profile.isProfilePinLocked) {
            return ProfileGateReason.checkAccessProfileReselectionRequired
        }
        if (ProfileListCodec.isIncomplete(currentProfile)) {
            return ProfileGateReason.currentProfileIncomplete
        }
        return ProfileGateReason.unknown
    }

    /**
     * Requires both an ACTIVE state and a profile that ProfileListCodec does not report as
     * incomplete.
     */
    fun hasValidProfile(): Boolean {
        return getUserState() == UserAgent.UserState.ACTIVE &&
            !ProfileListCodec.isIncomplete(currentProfile)
    }

    companion object {
        private lateinit var profileSwitchMessage: String
        private lateinit var logoutStartMessage: String
        private lateinit var logTag: String
        private lateinit var noProfilesMessage: String
        private lateinit var storeParamName: String
        private lateinit var sessionStartedMessage: String
        private lateinit var loginRequiredMessage: String
        private lateinit var unlockedProfileMessage: String
        private lateinit var profileListLoadedMessage: String
        private lateinit var profileMatchedMessage: String
        private lateinit var sessionStartMessage: String
        private lateinit var profileNotFoundMessage: String
        private lateinit var profilesPrefKey: String
        private lateinit var profileNotAllowedMessage: String
        private lateinit var profilePinLockedMessage: String
        private lateinit var profileGateMessage: String
        private lateinit var logoutSkippedMessage: String
        private lateinit var languageLogMessage: String
        private lateinit var profileSelectedMessage: String
        private lateinit var profileLogMessage: String
        private lateinit var userGuidLogMessage: String
        private lateinit var logoutStoreMessage: String
        private lateinit var contextParamName: String
        private lateinit var profileGuidMessage: String

        /**
         * Fire-and-forget: GlobalScope is tied to no lifecycle and the Job is discarded, so the
         * block keeps running after the caller returns and nothing waits on it.
         */
        fun launchInIoScope(block: suspend () -> Unit) {
            GlobalScope.launch(Dispatchers.IO) {
                block()
            }
        }

        /**
         * Runs when the companion is first initialized, so every lateinit string is assigned
         * before any instance method logs; reading one earlier would throw
         * UninitializedPropertyAccessException.
         */
        init {
            initLogStrings(false)
        }

        /**
         * With force true it runs the unforced pass first and then assigns every field again;
         * either way all listed fields end up assigned.
         */
        fun initLogStrings(force: Boolean) {
            if (force) {
                initLogStrings(false)
            }
            profileSwitchMessage = StringDecoder.decodeString("")
            logoutStartMessage = StringDecoder.decodeString("")
            logTag = StringDecoder.decodeString("")
            noProfilesMessage = StringDecoder.decodeString("")
            storeParamName = StringDecoder.decodeString("")
            sessionStartedMessage = StringDecoder.decodeString("")
            loginRequiredMessage = StringDecoder.decodeString("")
            unlockedProfileMessage = StringDecoder.decodeString("")
            profileListLoadedMessage = StringDecoder.decodeString("")
            profileMatchedMessage = StringDecoder.decodeString("")
            sessionStartMessage = StringDecoder.decodeString("")
            profileNotFoundMessage = StringDecoder.decodeString("")
            profilesPrefKey = StringDecoder.decodeString("")
            profileNotAllowedMessage = StringDecoder.decodeString("")
            profilePinLockedMessage = StringDecoder.decodeString("")
            profileGateMessage = StringDecoder.decodeString("")
            logoutSkippedMessage = StringDecoder.decodeString("")
            languageLogMessage = StringDecoder.decodeString("")
            profileSelectedMessage = StringDecoder.decodeString("")
            profileLogMessage = StringDecoder.decodeString("")
            userGuidLogMessage = StringDecoder.decodeString("")
            logoutStoreMessage = StringDecoder.decodeString("")
            contextParamName = StringDecoder.decodeString("")
            profileGuidMessage = StringDecoder.decodeString("")
        }
    }
}
