/*
 * Checks that DiscoveryMenuFragmentEventHandlerImpl turns an OpenContinueToPlay event into one
 * tracked selection. The view is chosen by whether the game is resumed and whether the full or the
 * minimized button was used. The test creates a bare fragment without running its constructor and
 * attaches a view model built by MenuSettingsViewModelFactory over the fakes here. It then reads
 * back the recorded (view, command) pairs from Cl.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.items.ItemList

/**
 * The fragment reads the platform's agent when it is made, and the platform's start stops on a blanked
 * charset name: the handler is given an instance holding just the menu's view model.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryMenuFragmentEventHandlerImplTest {
    /**
     * Keeps every trackSelected call as a pair, in call order; the other callbacks do nothing.
     */
    private class Cl : DiscoveryCl {
        val selected = mutableListOf<Pair<AppView, CommandValue>>()
        override fun generateId() = "id"
        override fun trackBoxArtPresented(trackingInfo: TrackingInfo) {}
        override fun trackBoxArtSelected(trackingInfo: TrackingInfo) {}
        override fun trackCrossPlatform(target: String, trackingInfo: TrackingInfo) {}
        override fun trackSelected(view: AppView, value: CommandValue) { selected += view to value }
        override fun logError(message: String, t: Throwable?) {}
        override fun reportError(message: String, t: Throwable?) {}
        override fun clear() {}
    }

    private class Achievements : AchievementsRepo {
        override fun getAchievementCounts(): Flow<AchievementCount> = emptyFlow()
        override fun watchAchievements(itemList: ItemList): Flow<List<Achievement>> = emptyFlow()
    }

    /**
     * Every query answers null.
     */
    private class Discovery : DiscoveryRepo {
        override suspend fun fetchDiscoveryAll(): Any? = null
        override suspend fun fetchDiscoveryItems(categoryId: String, category: String): Any? = null
        override suspend fun fetchDiscoveryByType(type: Int): Any? = null
        override suspend fun searchDiscovery(query: String, category: String): Any? = null
        override suspend fun loadDiscoveryPage(pageId: String, cursor: String?): Any? = null
    }

    @Test
    fun continuingToPlayTellsResumeFromPlayAndTheFullButtonFromTheMinimizedOne() {
        val cl = Cl()
        // Reads the runtime's Unsafe singleton through reflection, since the field holding it is
        // not public.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        // allocateInstance creates the fragment without running any constructor or initializer, so
        // every field holds its default (null, zero or false) except the view model set below.
        val fragment = unsafe.allocateInstance(DiscoveryMenuFragment::class.java) as DiscoveryMenuFragment
        // The factory gets only these three fakes; the handler reaches the resulting view model
        // through the fragment.
        fragment.menuSettingsViewModel = MenuSettingsViewModelFactory(Achievements(), Discovery(), cl)
            .create(MenuSettingsViewModel::class.java)

        // isResume true and then false, each sending the expanded event before the collapsed one;
        // the expected list below follows exactly this order.
        for (isResume in listOf(true, false)) {
            // A new handler for each flag, since isResume is fixed when the handler is built.
            val handler = DiscoveryMenuFragmentEventHandlerImpl(fragment, isResume)
            handler.handleEvent(Event.OpenContinueToPlay(expanded = true))
            handler.handleEvent(Event.OpenContinueToPlay(expanded = false))
        }

        // Expanded maps to the full button view and collapsed to the minimized one; resuming
        // always sends ResumeGameCommand and playing sends PlayGameCommand.
        assertEquals(
            listOf(
                AppView.resumeGameButton to CommandValue.ResumeGameCommand,
                AppView.resumeGameButtonMinimized to CommandValue.ResumeGameCommand,
                AppView.playGameButton to CommandValue.PlayGameCommand,
                AppView.playGameButtonMinimized to CommandValue.PlayGameCommand,
            ),
            cl.selected,
        )
    }
}
