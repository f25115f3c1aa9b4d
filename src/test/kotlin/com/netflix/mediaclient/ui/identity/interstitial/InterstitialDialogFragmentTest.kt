/*
 * Shows the handle interstitial dialog in a plain AppCompat activity and walks through its pager.
 * The tablet flag is set first, so the dialog takes the phone layout without working it out. The
 * fragment is shown by tag and the looper idled. The test then presses next, back and done,
 * checking the pager position and which buttons are visible after each press. Done removes the
 * fragment, so looking it up by its tag then finds nothing.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.netflix.mediaclient.util.DeviceInfo
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterstitialDialogFragmentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theInterstitialPagesThroughItsThreeCardsAndDoneClosesIt() {
        // a phone, as DeviceInfo keeps it once worked out (working it out asks for system services by
        // blanked names)
        DeviceInfo.tabletState = 0
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // as the handle screen's "learn more" does
        InterstitialDialogFragment.newInstance("https://example.com/avatar.png", "Anna")
            .show(activity.supportFragmentManager, InterstitialDialogFragment.TAG)
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(InterstitialDialogFragment.TAG) as InterstitialDialogFragment
        val root = dialog.requireView()
        val pager = root.findViewById<ViewPager2>(R.id.interstitial_pager)!!
        // Reads a view's visibility; the !! fails at once if the id is not in the dialog's layout.
        fun visibility(id: Int) = root.findViewById<View>(id)!!.visibility

        // Three pages, indices 0 to 2.
        assertEquals(3, pager.adapter!!.itemCount)
        root.findViewById<View>(R.id.next_button)!!.performClick()
        idle()
        // One press of next moves from page 0 to 1; on this middle page back shows and done is
        // hidden.
        assertEquals(1, pager.currentItem)
        assertEquals(View.VISIBLE, visibility(R.id.back_button))
        assertEquals(View.GONE, visibility(R.id.done_button))

        root.findViewById<View>(R.id.next_button)!!.performClick()
        idle()
        // On the last page, index 2, next is hidden and done is shown.
        assertEquals(2, pager.currentItem)
        assertEquals(View.GONE, visibility(R.id.next_button))
        assertEquals(View.VISIBLE, visibility(R.id.done_button))

        root.findViewById<View>(R.id.back_button)!!.performClick()
        idle()
        // Back returns from index 2 to 1.
        assertEquals(1, pager.currentItem)

        root.findViewById<View>(R.id.done_button)!!.performClick()
        idle()
        // Pressing done removes the dialog fragment, so the lookup by tag returns null.
        assertNull(activity.supportFragmentManager.findFragmentByTag(InterstitialDialogFragment.TAG))
    }
}
