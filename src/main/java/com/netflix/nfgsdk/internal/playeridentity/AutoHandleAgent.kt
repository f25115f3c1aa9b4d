/*
 * Declares suspend calls that return a StatusResult for a suggested handle, one of which reuses an
 * earlier fetch. It also declares callbacks for the tooltip being shown and for a handle being
 * saved.
 */
package com.netflix.nfgsdk.internal.playeridentity

import app.graphql.status.StatusResult
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/** Suggests handles for the player's profile and hears when one was saved. */
interface AutoHandleAgent {
    /** A handle fetched earlier, or a new one from the server when none is kept. */
    suspend fun usePrefetchedSuggestedHandle(): StatusResult

    suspend fun fetchSuggestedHandle(): StatusResult

    /** The player has seen the tooltip that explains the suggested handle. */
    fun suggestHandleTooltipShown()

    fun onHandleSaved(result: SetHandleRequest.Result)
}
