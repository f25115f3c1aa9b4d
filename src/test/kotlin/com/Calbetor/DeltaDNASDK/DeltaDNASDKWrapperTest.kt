/*
 * Drives the analytics wrapper through its lifecycle, then reads the SDK singleton's recorded
 * state. Both tests share that singleton. The consent test also sets the static
 * piplConsentRequired flag, whose value outlasts the test.
 */
package com.Calbetor.DeltaDNASDK

import android.app.Activity
import com.deltadna.android.sdk.DDNA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeltaDNASDKWrapperTest {
    /**
     * The activity is built but not set up; the wrapper only receives it at construction.
     */
    private val wrapper = DeltaDNASDKWrapper(Robolectric.buildActivity(Activity::class.java).get())

    @Test
    fun eventsAreRecordedOnlyWhileTheSdkRuns() {
        wrapper.initialise(DDNA.Configuration())
        // Recorded before startSDK, so this event must not appear among the SDK's events.
        wrapper.RecordEvent("levelUp", "level", 3)
        wrapper.startSDK("player-1")
        wrapper.RecordEvent("levelUp", "level", 4)
        wrapper.stopSDK()
        // Recorded after stopSDK, so this event is dropped as well; only the level 4 event should
        // remain.
        wrapper.RecordEvent("levelUp", "level", 5)
        // A second stopSDK on an already stopped SDK must leave it stopped without throwing.
        wrapper.stopSDK()

        val sdk = DDNA.instance()
        assertEquals("player-1", sdk.userId)
        assertFalse(sdk.isStarted)
        assertEquals(listOf(mapOf<String, Any>("level" to 4)), sdk.events.map { it.params })
        assertEquals("levelUp", sdk.events.single().name)
    }

    @Test
    fun piplConsentIsGivenOnlyWhereItIsNotRequired() {
        // The flag is set before initialise, which must read it to decide both consents.
        DDNA.piplConsentRequired = true
        wrapper.initialise(DDNA.Configuration())
        assertFalse(DDNA.instance().piplUseConsent!!)
        assertFalse(DDNA.instance().piplExportConsent!!)

        DDNA.piplConsentRequired = false
        // Initialising again replaces both consents according to the new flag value.
        wrapper.initialise(DDNA.Configuration())
        assertTrue(DDNA.instance().piplUseConsent!!)
        assertTrue(DDNA.instance().piplExportConsent!!)
    }
}
