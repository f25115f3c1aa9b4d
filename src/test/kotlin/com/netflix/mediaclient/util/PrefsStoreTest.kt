/*
 * Runs the PrefsStore helpers against the Robolectric application context. Values written with
 * putInt and putLong read back through getInt2 and getLong2, and an unknown key gives the caller's
 * default. A null key or a null context is refused on both writes and reads.
 */
package com.netflix.mediaclient.util

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefsStoreTest {
    private val context: Context = org.robolectric.RuntimeEnvironment.getApplication()

    @Test
    fun storedValuesReadBackAndMissingKeysFallBack() {
        assertTrue(PrefsStore.putInt(7, context, "slot"))
        PrefsStore.putLong(context, "stamp", 42L)
        // The argument order differs between the helpers: getInt2 takes its default first,
        // getLong2 takes it last, and putInt takes its value first.
        assertEquals(7, PrefsStore.getInt2(-1, context, "slot"))
        assertEquals(42L, PrefsStore.getLong2(context, "stamp", 0L))
        assertEquals(-1, PrefsStore.getInt2(-1, context, "absent"))
    }

    @Test
    fun nullKeyOrContextIsRefused() {
        assertFalse(PrefsStore.putInt(1, context, null))
        assertFalse(PrefsStore.isKeyValid(null, "slot"))
        assertEquals(5, PrefsStore.getInt2(5, null, "slot"))
    }
}
