/*
 * Checks how the wrapper reacts to player access events. A subclass stands in for the native side:
 * it counts access requests and records every change it is told about. Each recorded change holds
 * the bridge handle 7 passed to the constructor, then the previous player id and the current
 * player id. An empty string stands where a player is absent.
 */
package com.Calbetor.NetflixSDK

import android.app.Activity
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerAccessInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetflixSDKWrapperTest {
    /** The engine's part: keeps what the wrapper tells it, and the access requests it makes. */
    private class Engine(activity: Activity) : NetflixSDKWrapper(activity, 7L) {
        var accessRequests = 0
        val changes = mutableListOf<List<Any>>()

        /**
         * Counted here instead of carried out, so that a test can tell whether the wrapper asked
         * for access again.
         */
        override fun requestPlayerAccess() {
            accessRequests++
        }

        override fun nativeOnPlayerAccessChanged(unrealBridge: Long, previousPlayerId: String, currentPlayerId: String) {
            changes += listOf(unrealBridge, previousPlayerId, currentPlayerId)
        }
    }

    private val engine = Engine(Robolectric.buildActivity(Activity::class.java).get())

    @Test
    fun aLogoutAsksForAccessAgain() {
        // A null current player with a previous player is a logout.
        engine.onPlayerAccessChanged(PlayerAccessEvent(current = null, previous = PlayerAccessInfo("p1")))
        assertEquals(1, engine.accessRequests)
        // The absent current player is passed to the engine as an empty string.
        assertEquals(listOf(listOf(7L, "p1", "")), engine.changes)
    }

    @Test
    fun aNewOrSwitchedPlayerIsOnlyPassedOn() {
        engine.onPlayerAccessChanged(PlayerAccessEvent(current = PlayerAccessInfo("p1"), previous = null))
        // A switch from p1 to p2 carries both ids and asks for no access.
        engine.onPlayerAccessChanged(PlayerAccessEvent(current = PlayerAccessInfo("p2"), previous = PlayerAccessInfo("p1")))
        assertEquals(0, engine.accessRequests)
        assertEquals(listOf(listOf(7L, "", "p1"), listOf(7L, "p1", "p2")), engine.changes)
    }
}
