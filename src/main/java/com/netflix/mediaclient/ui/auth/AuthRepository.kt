/*
 * Every call except loggedInsStatusFlow answers through a callback carrying a Status, which
 * callers test with isSucceeded before trusting the data beside it. SdkAuthViewModel calls login
 * first and, only on success, calls getProfilesList, whose list size decides whether the profile
 * gate is shown. selectProfile takes a nullable profile guid but a required pin string.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlinx.coroutines.flow.Flow

/**
 * What the sign-in screens ask of the user layer: whether a player is signed in, the sign-in
 * configuration, signing in, and the account's profiles.
 */
interface AuthRepository {
    /** Emits whether a player is signed in, each time that changes. */
    fun loggedInsStatusFlow(): Flow<Boolean>

    fun fetchLoginConfig(onResponse: (Status, NgpLoginConfigurationQuery.Data?) -> Unit)

    fun getProfilesList(onResponse: (Status, List<UserProfile>) -> Unit)

    fun login(loginParams: LoginParams, handleLoginResponse: (Status) -> Unit)

    fun refreshProfiles(onResponse: (Status) -> Unit)

    fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit)
}
