/*
 * Shows the achievements in an Epoxy RecyclerView driven by a SublistTitlesController. When the
 * device is offline at creation, the controller gets null data. Otherwise a coroutine tied to the
 * activity's lifecycle collects the repository's achievements flow, passed through EntriesMapper
 * and EntryFilters, and hands each emission to the controller. The companion's starter stores the
 * origination as its enum ordinal, and the origination property reads it back. The panel reports
 * EndUiFlow to the flow that opened it.
 */
package com.netflix.mediaclient.ui.achievements

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import achievements2.AchievementsProvider
import com.airbnb.epoxy.EpoxyRecyclerView
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.VisibilityCounterViewModel
import com.netflix.mediaclient.util.ConnectionUtils
import filters.EntriesMapper
import filters.EntryFilters
import kotlinx.coroutines.launch
import ui.items.ItemList

/**
 * The achievements panel; [origination] is the screen it was opened from, when there is one.
 * It lists the profile's stored achievements as they change, or tells that the device is offline.
 */
class AchievementsActivity : SdkBaseActivity() {
    val controller = SublistTitlesController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(EpoxyRecyclerView(this).also { it.setController(controller) })
        if (!ConnectionUtils.isConnected(this)) {
            // Connectivity is checked only once, in onCreate. Coming back online later does not by
            // itself start the watch.
            controller.setData(null)
            return
        }
        // lifecycleScope cancels the collection when the activity is destroyed, so the repository
        // watch stops with the screen.
        lifecycleScope.launch {
            AchievementsProvider.getRepository()
                .watchAchievements(ItemList(listOf(EntriesMapper, EntryFilters)))
                .collect { controller.setData(it) }
        }
    }
    override val origination: AppView?
        get() = AppView.values().getOrNull(intent.getIntExtra(originationExtra, -1))

    override val uiScreen: AppView
        get() = AppView.netflixGameUi

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.AchievementsActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    companion object {
        private val originationExtra: String = VisibilityCounterViewModel.decryptString("")

        /** Opens the panel; from a context that is not an activity it starts in a new task. */
        fun startAchievementsActivity(
            context: Context,
            origination: AppView? = null,
            newTask: Boolean = context !is Activity,
            sessionKey: String,
        ) {
            val intent = Intent(context, AchievementsActivity::class.java)
            // Without an origination no extra is written, so origination later reads back as null.
            if (origination != null) {
                intent.putExtra(originationExtra, origination.ordinal)
            }
            // The session key lets the panel's result reach the flow that opened it.
            NetflixActivity.addNetflixActivitySessionKey(intent, sessionKey)
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context, which is why newTask defaults to true there.
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
