/*
 * Checks how the menu's action handler turns profile state and view-model events into screen
 * starts. A started achievements activity serves as the host, and a MenuSettingsViewModel is made
 * over repositories that give empty flows or null. Starts are read back from the host's shadow one
 * at a time. closeMenu sends a profile that still needs a handle to the profile gate and finishes
 * the host; checkForceHandleCreation is false once a handle exists or none is required. Events
 * posted on the view model open the achievements, handle and profile screens and drive the loading
 * callbacks.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Intent
import android.os.Looper
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.items.ItemList

@RunWith(RobolectricTestRunner::class)
class MenuActionHandlerTest {
    /**
     * The constructor's required flag becomes the handle configuration's last argument; tests vary
     * it together with fullHandle.
     */
    private class Profile(override var fullHandle: String?, required: Boolean) : UserProfile {
        override val profileGuid = "p1"
        override val isKidsProfile = false
        override val profileName = "p1"
        override val isPrimaryProfile = false
        override val isProfilePinLocked = false
        override val primaryLanguage: String? = null
        override val avatarUrl: String? = null
        override var ucid = ""
        override var gamerProfileId: String? = null
        override var gamerAccessToken: String? = null
        override var handleConfiguration: HandleConfiguration? = HandleConfiguration(3, 16, "", required)
        override var gamePreferredLanguage: String? = null
        override var gameDefaultLanguage: String? = null
    }

    /**
     * Both flows end without emitting, so the view model gets no achievement data.
     */
    private class Achievements : AchievementsRepo {
        override fun getAchievementCounts(): Flow<AchievementCount> = emptyFlow()
        override fun watchAchievements(itemList: ItemList): Flow<List<Achievement>> = emptyFlow()
    }

    private class Discovery : DiscoveryRepo {
        override suspend fun fetchDiscoveryAll(): Any? = null
        override suspend fun fetchDiscoveryItems(categoryId: String, category: String): Any? = null
        override suspend fun fetchDiscoveryByType(type: Int): Any? = null
        override suspend fun searchDiscovery(query: String, category: String): Any? = null
        override suspend fun loadDiscoveryPage(pageId: String, cursor: String?): Any? = null
    }

    /**
     * The host is a started achievements screen with a session key, so the handler works on a live
     * activity whose shadow records every start.
     */
    private val host: NetflixActivity = Intent(RuntimeEnvironment.getApplication(), AchievementsActivity::class.java)
        .also { NetflixActivity.addNetflixActivitySessionKey(it, "menu-test") }
        .let { Robolectric.buildActivity(AchievementsActivity::class.java, it).setup().get() }
    /**
     * JUnit makes a new test instance for each test, so each test gets its own host, view model
     * and handler.
     */
    private val viewModel = MenuSettingsViewModelFactory(Achievements(), Discovery(), DiscoveryClImpl())
        .create(MenuSettingsViewModel::class.java)
    private val handler = MenuActionHandler(viewModel, host)

    /**
     * Pops the next recorded start and gives its class name, or null when none is left; each call
     * uses one up.
     */
    private fun nextStarted(): String? = shadowOf(host).nextStartedActivity?.component?.className

    @Test
    fun closingTheMenuOpensTheProfileGateFirstOnlyWhileTheProfileStillNeedsAHandle() {
        viewModel.currentProfile = Profile(fullHandle = null, required = true)
        // No handle while one is required: closing starts the profile gate and finishes the host.
        handler.closeMenu()
        assertEquals(ProfilesGateActivity::class.java.name, nextStarted())
        assertTrue(host.isFinishing)

        viewModel.currentProfile = Profile(fullHandle = "me#1", required = true)
        // A handle already exists, so no forced creation.
        assertFalse(handler.checkForceHandleCreation())
        viewModel.currentProfile = Profile(fullHandle = null, required = false)
        // A handle is not required, so this is false as well.
        assertFalse(handler.checkForceHandleCreation())
        // Neither false check started anything; the gate's start was already taken above.
        assertNull(nextStarted())
    }

    @Test
    fun theViewModelsEventsOpenTheirScreensAndDriveTheLoadingScreen() {
        val fragment = NetflixFragment()
        // commitNow attaches the fragment at once, so it is in place with the host's lifecycle
        // before the handler observes through it.
        host.supportFragmentManager.beginTransaction().add(fragment, "menu").commitNow()
        val loading = mutableListOf<String>()
        // The last two lambdas are the show and hide loading callbacks; they record into loading
        // so their order can be checked.
        handler.observeMenuSettingsViewModelEvents(fragment, MenuCL(null), { loading += "show" }, { loading += "hide" })

        // Each event reaches the handler through the main looper, so the looper is idled before
        // the start is read.
        viewModel.onAchievements(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AchievementsActivity::class.java.name, nextStarted())
        viewModel.openGameHandle(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(IdentityActivity::class.java.name, nextStarted())
        viewModel.openProfileSelector(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ProfilesGateActivity::class.java.name, nextStarted())

        // Loading shows the loading screen and the refresh error hides it, giving show then hide.
        viewModel.navigateTo.postValue(MenuSettingsViewModel.Event.Loading); shadowOf(Looper.getMainLooper()).idle()
        viewModel.navigateTo.postValue(MenuSettingsViewModel.Event.ShowRefreshProfilesError)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show", "hide"), loading)
    }
}
