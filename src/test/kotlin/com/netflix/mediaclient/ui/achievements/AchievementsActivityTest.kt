/*
 * Drives the achievements screen under Robolectric and reads back what its list shows. open starts
 * the activity with a session key in its intent. shownTexts idles the main looper and lays the
 * RecyclerView out at a fixed size so rows are bound. It then maps each row to its title, or to
 * the row's own text when the row is a plain TextView such as a header or notice. One test cuts
 * the network before opening and expects only the offline notice; the other feeds achievements
 * straight into the activity's controller and checks grouping and order.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.R
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import states.LockedType

@RunWith(RobolectricTestRunner::class)
class AchievementsActivityTest {

    /**
     * The session key goes into the intent before launch; setup takes the activity through create,
     * start and resume.
     */
    private fun open(): AchievementsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AchievementsActivity::class.java)
        NetflixActivity.addNetflixActivitySessionKey(intent, "panel-1")
        return Robolectric.buildActivity(AchievementsActivity::class.java, intent).setup().get()
    }

    private fun shownTexts(activity: AchievementsActivity): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // Robolectric lays nothing out on its own, so the list is measured unspecified and laid
        // out at 1080 by 5000 pixels, tall enough for all six rows of the second test to be
        // attached as children.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { index ->
            val item = list.getChildAt(index)
            // Rows with an achievement_title view give that title; any other row must itself be a
            // TextView, or the cast throws.
            item.findViewById<TextView>(R.id.achievement_title)?.text?.toString()
                ?: (item as TextView).text.toString()
        }
    }

    @Test
    fun offlineThePanelShowsTheOfflineNotice() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With a null active network the connectivity manager reports no connection when the
        // screen opens.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val activity = open()

        assertEquals(listOf(activity.getString(R.string.g2g_discovery_youre_offline)), shownTexts(activity))
    }

    @Test
    fun thePanelListsUnlockedAchievementsNewestFirstThenTheLockedOnesUnderTheirTitles() {
        val activity = open()
        // The input is unordered on purpose. Unlocked items must come out by unlock date, newest
        // first: New win at 2000 ms, then Old win at 1000 ms. The locked items follow, Boss before
        // Secret, though Secret is listed first here.
        activity.controller.setData(
            listOf(
                Achievement("k1", "Secret", "", null, AchievementStatus.TypedStatus(LockedType.instance, true)),
                Achievement("k2", "Old win", "", null, AchievementStatus.UnlockedStatus(Date(1_000), false)),
                Achievement("k3", "Boss", "", null, AchievementStatus.TypedStatus(LockedType.instance, false)),
                Achievement("k4", "New win", "", null, AchievementStatus.UnlockedStatus(Date(2_000), true)),
            ),
        )

        assertEquals(
            listOf(
                activity.getString(R.string.achievements_sublist_unlocked), "New win", "Old win",
                activity.getString(R.string.achievements_sublist_locked), "Boss", "Secret",
            ),
            shownTexts(activity),
        )
    }
}
