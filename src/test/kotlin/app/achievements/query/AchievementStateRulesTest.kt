/*
 * Pins three things: how the server's hidden, locked and notified flags map to an
 * AchievementState, which states each predicate accepts, and how a stored id leads back to its
 * state. AchievementStateRules and AchievementStateLookup are called directly with no setup, so
 * each check is a plain input and expected answer.
 */
package app.achievements.query

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AchievementStateRulesTest {

    @Test
    fun theServersFlagsResolveHiddenFirstThenReadThenLocked() {
        // Hidden wins over every other flag. With hidden off, notified wins over locked, and
        // locked counts only when notified is false. All flags off gives unlocked.
        assertEquals(AchievementState.hidden, AchievementStateRules.resolveState(isHidden = true, isLocked = true, isNotified = true))
        assertEquals(AchievementState.notified, AchievementStateRules.resolveState(isHidden = false, isLocked = true, isNotified = true))
        assertEquals(AchievementState.locked, AchievementStateRules.resolveState(isHidden = false, isLocked = true, isNotified = false))
        assertEquals(AchievementState.unlocked, AchievementStateRules.resolveState(isHidden = false, isLocked = false, isNotified = false))
    }

    @Test
    fun lockedStatesCanBeClaimedAndUnlockedOnesCountAsDelivered() {
        // Both hidden and locked count as locked and as claimable, and never as notified.
        for (state in listOf(AchievementState.hidden, AchievementState.locked)) {
            assertTrue(AchievementStateRules.isLockedState(state))
            assertTrue(AchievementStateRules.isClaimableState(state))
            assertFalse(AchievementStateRules.isNotifiedState(state))
        }
        assertTrue(AchievementStateRules.isHiddenState(AchievementState.hidden))
        assertFalse(AchievementStateRules.isHiddenState(AchievementState.locked))
        // Unlocked, claimed and notified all count as notified, that is delivered, and none of
        // them counts as locked.
        for (state in listOf(AchievementState.unlocked, AchievementState.claimed, AchievementState.notified)) {
            assertTrue(AchievementStateRules.isNotifiedState(state))
            assertFalse(AchievementStateRules.isLockedState(state))
        }
        // an unlock made on the device is neither locked nor delivered yet: it still has to be sent
        assertFalse(AchievementStateRules.isNotifiedState(AchievementState.inProgress))
        assertFalse(AchievementStateRules.isLockedState(AchievementState.inProgress))
    }

    @Test
    fun theStoredIdsNameOneStateEach() {
        assertTrue(AchievementStateRules.isInProgressState(AchievementState.inProgress))
        assertTrue(AchievementStateRules.isUnlockedState(AchievementState.unlocked))
        assertTrue(AchievementStateRules.isClaimedState(AchievementState.claimed))
        // The expired check is pinned to the notified state.
        assertTrue(AchievementStateRules.isExpiredState(AchievementState.notified))
        // Every entry's id must map back to that same entry, so two states sharing an id would
        // fail here.
        for (state in AchievementState.entries) {
            assertEquals(state, AchievementStateLookup.fromId(state.id))
        }
        // An id of 0 matches no state and gives null instead of throwing.
        assertNull(AchievementStateLookup.fromId(0))
    }
}
