/*
 * Declares the calls the handle view model makes on the platform. The view model launches the
 * suspend ones from its own scope; the others return at once or answer through a callback.
 */
package com.netflix.mediaclient.ui.identity

import app.graphql.status.StatusResult
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/** What the handle screen asks of the platform: profiles, suggestions, availability, saving, the tooltip flag. */
internal interface IdentityRepository {
    fun shouldShowSuggestHandleTooltip(): Boolean

    /**
     * Used when the player asks for a suggestion; the prefetched one below is used otherwise.
     */
    suspend fun fetchSuggestedHandle(): StatusResult

    suspend fun usePrefetchedSuggestedHandle(): StatusResult

    suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result

    suspend fun setHandle(handle: String): SetHandleRequest.Result

    fun getProfilesList(callback: (Status, List<UserProfile?>, UserProfile?) -> Unit)

    fun suggestHandleTooltipShown()
}
