/*
 * Renders each orientation's offline notice in a bare ComponentActivity and compares the texts it
 * displays, showing that both carry the same two lines in the same order.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.netflix.mediaclient.ui.shownTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfflineNoticeTest {
    /** Composes [content] in an activity and returns the texts it shows, in order. */
    private fun textsOf(content: @Composable () -> Unit): List<String> {
        // setup() takes the activity through create, start and resume, so setContent attaches to a
        // live window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { content() }
        // Composition is scheduled on the main looper, so it must be drained before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // The composed view is the first child of the content frame, and the texts are collected
        // from it.
        return shownTexts(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
    }

    @Test
    fun bothOrientationsTellThePlayerTheyAreOfflineAndWillSync() {
        val expected = listOf("You're offline", "Will sync")
        assertEquals(expected, textsOf { OfflineNoticePortrait() })
        assertEquals(expected, textsOf { OfflineNoticeLandscape() })
    }
}
