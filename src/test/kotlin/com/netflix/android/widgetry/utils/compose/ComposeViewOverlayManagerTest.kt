/*
 * Walks one overlay manager through three show requests in a set-up activity, idling the main
 * looper after each step so that composition runs. SideEffect records each content when it
 * composes, and the dismiss lambdas record each dismissal. Together the two lists show which
 * content was on screen and when it left. The manager's overlayView, queue and disposeAction are
 * read directly to check the shared view and the pending requests.
 */
package com.netflix.android.widgetry.utils.compose

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.runtime.SideEffect
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComposeViewOverlayManagerTest {
    @Test
    fun oneOverlayAtATimeQueuedRequestsFollowAndTheLastRemovesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val manager = ComposeViewOverlayManager(activity)
        val shown = mutableListOf<String>()
        val dismissed = mutableListOf<String>()
        // Runs queued main-looper work, which the composition of overlay content needs.
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        // The first request adds one overlay view over the activity's content.
        manager.show(false, { dismissed += "a" }) { SideEffect { shown += "a" } }
        idle()
        val overlay = manager.overlayView.get()!!
        // The overlay must be the content root's last child, so it is drawn above the activity's
        // own views.
        assertSame(overlay, root.getChildAt(root.childCount - 1))
        assertEquals("a", shown.last())

        // A second one waits in the queue; an urgent one replaces the shown content, dismissing it.
        manager.show(false, { dismissed += "b" }) { SideEffect { shown += "b" } }
        manager.show(true, { dismissed += "c" }) { SideEffect { shown += "c" } }
        idle()
        // The urgent request dismissed a; b has been neither shown nor dismissed yet.
        assertEquals(listOf("a"), dismissed)
        assertEquals("c", shown.last())
        // b is the one request still waiting.
        assertEquals(1, manager.queue.size)

        // The queued one follows in the same view, then the empty queue takes the view away.
        manager.showNext()
        idle()
        assertEquals("b", shown.last())
        // showNext reuses the existing overlay view instead of adding another one.
        assertSame(overlay, manager.overlayView.get())
        // Running the dispose action dismisses b, the content currently shown.
        manager.disposeAction.get().invoke()
        assertEquals(listOf("a", "b"), dismissed)
        manager.showNext()
        // With the queue empty, showNext clears the reference and detaches the view from its
        // parent.
        assertNull(manager.overlayView.get())
        assertNull(overlay.parent)
    }
}
