/*
 * Exercises MenuSettingsViewModel against in-memory fakes. Repo answers every MenuRepository
 * callback synchronously, from fields a test can change between calls. Discovery returns one fixed
 * page object, and Cl records tracked selections, error messages and clear calls. Each test builds
 * a fresh model through model(), passing Dispatchers.Unconfined so the work it launches runs in
 * place, while setMain swaps in an unconfined test dispatcher. Values the model posts to the main
 * thread appear only after idle() drains the Robolectric main looper, which is why most calls are
 * followed by it.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import app.network.StatusConstants
import autologin.AutoLoginToken
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.cl.model.TrackingInfo
import com.netflix.games.discovery.network.DiscoveryPageResult
import status.ResultStatus
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import ui.items.ItemList
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import g5.AutoLoginTokenStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MenuSettingsViewModelTest {
    /**
     * A minimal UserProfile whose name equals its guid; only the guid and the kids flag matter to
     * these tests.
     */
    private class Profile(override val profileGuid: String, override val isKidsProfile: Boolean) : UserProfile {
        override val profileName = profileGuid
        override val isPrimaryProfile = false
        override val isProfilePinLocked = false
        override val primaryLanguage: String? = null
        override val avatarUrl: String? = null
        override var ucid = ""
        override var gamerProfileId: String? = null
        override var gamerAccessToken: String? = null
        override var fullHandle: String? = null
        override var handleConfiguration: HandleConfiguration? = null
        override var gamePreferredLanguage: String? = null
        override var gameDefaultLanguage: String? = null
    }

    /** Answers each call with what the test set. */
    private class Repo : MenuRepository {
        /**
         * Default status for getProfilesList; the first test switches it to statusI0 to drive the
         * path that closes the menu.
         */
        var profilesStatus: Status = StatusConstants.statusT1
        var refreshStatus: Status = StatusConstants.statusT1
        /**
         * Starts as a failed token; the auto-login test replaces it between calls.
         */
        var token = AutoLoginToken(AutoLoginTokenStatus.FAILURE, null)
        /**
         * An adult first and a kid second, with the adult always reported as current, so filtering
         * and the current profile can be checked together.
         */
        val profiles = listOf(Profile("adult", false), Profile("kid", true))
        override fun clear() {}
        override suspend fun createAutoLoginToken() = token
        override fun getEsn(onResponse: (esn: String) -> Unit) = onResponse("esn-1")
        override fun getGameAppBuildVersion(context: Context) = "42"
        override fun getGameAppVersion(context: Context) = "1.2"
        override fun getNgpUserVersion() = "sdk"
        override fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit) =
            onResponse(profilesStatus, profiles, profiles[0])
        /**
         * Logout always answers statusI0 with the message "no", which the logout test expects back
         * inside ShowLogoutError.
         */
        override fun logout(onResponse: (Status, String?) -> Unit) = onResponse(StatusConstants.statusI0, "no")
        override fun refreshProfiles(onResponse: (Status) -> Unit) = onResponse(refreshStatus)
        override fun selectProfile(profileGuid: String?, pin: String, onResponse: (status: Status?, profile: UserProfile?) -> Unit) =
            onResponse(null, null)
    }

    private class Achievements : AchievementsRepo {
        override fun getAchievementCounts(): Flow<AchievementCount> = emptyFlow()
        override fun watchAchievements(itemList: ItemList): Flow<List<Achievement>> = emptyFlow()
    }

    /**
     * Only fetchDiscoveryAll returns the page given to the constructor. The game-page test relies
     * on this, since the server message it checks can only come from that page. Every other query
     * returns null.
     */
    private class Discovery(val page: Any?) : DiscoveryRepo {
        override suspend fun fetchDiscoveryAll(): Any? = page
        override suspend fun fetchDiscoveryItems(categoryId: String, category: String): Any? = null
        override suspend fun fetchDiscoveryByType(type: Int): Any? = null
        override suspend fun searchDiscovery(query: String, category: String): Any? = null
        override suspend fun loadDiscoveryPage(pageId: String, cursor: String?): Any? = null
    }

    /**
     * Records what the model reports: selections in order, every logged or reported error message
     * in one list, and the number of clear() calls.
     */
    private class Cl : DiscoveryCl {
        val errors = mutableListOf<String>()
        val selected = mutableListOf<CommandValue>()
        var cleared = 0
        override fun generateId() = "id"
        override fun trackBoxArtPresented(trackingInfo: TrackingInfo) {}
        override fun trackBoxArtSelected(trackingInfo: TrackingInfo) {}
        override fun trackCrossPlatform(target: String, trackingInfo: TrackingInfo) {}
        override fun trackSelected(view: AppView, value: CommandValue) { selected += value }
        override fun logError(message: String, t: Throwable?) { errors += message }
        override fun reportError(message: String, t: Throwable?) { errors += message }
        override fun clear() { cleared++ }
    }

    private val repo = Repo()
    private val cl = Cl()
    /**
     * page defaults to null, and only the game-page test overrides it.
     */
    private fun model(page: Any? = null) =
        MenuSettingsViewModel(repo, Achievements(), Discovery(page), cl, Dispatchers.Unconfined)

    /** Runs what the view model posted to the main thread. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun mainDispatcher() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun resetMainDispatcher() = Dispatchers.resetMain()

    @Test
    fun profilesLeaveOutKidsAndAFailedListClosesTheMenu() {
        val vm = model()
        // The repo answers through its callback immediately, but the LiveData values are posted to
        // the main looper, so idle() must run before they are read.
        vm.fetchProfilesList(); idle()
        // Of the two profiles, only the adult remains, so kids profiles are left out of what the
        // menu offers.
        assertEquals(listOf("adult"), vm.profiles.value!!.map { it.profileGuid })
        assertEquals("adult", vm.currentProfileState.value!!.profileGuid)

        // With statusI0 from the list call, the model emits Close on navigateTo.
        repo.profilesStatus = StatusConstants.statusI0
        vm.fetchProfilesList(); idle()
        assertEquals(MenuSettingsViewModel.Event.Close, vm.navigateTo.value)
    }

    @Test
    fun aFailedRefreshShowsItsErrorAndTheSyncRefreshThenShowsLoading() {
        val vm = model()
        // With the refresh failing, refreshProfilesListAsync emits ShowRefreshProfilesError. After
        // refreshProfilesList and idle, navigateTo ends at Loading even though refreshStatus is
        // still statusI0.
        repo.refreshStatus = StatusConstants.statusI0
        vm.refreshProfilesListAsync(); idle()
        assertEquals(MenuSettingsViewModel.Event.ShowRefreshProfilesError, vm.navigateTo.value)
        vm.refreshProfilesList(); idle()
        assertEquals(MenuSettingsViewModel.Event.Loading, vm.navigateTo.value)
    }

    @Test
    fun aboutGameGetsTheEsnOnceTheDeviceAnswers() {
        val vm = model()
        // The ESN comes through getEsn's callback, while both versions come from getters that take
        // the context; all three end up in one aboutGame value.
        vm.fetchAboutGameInfo(org.robolectric.RuntimeEnvironment.getApplication()); idle()
        val about = vm.aboutGame.value!!
        assertEquals("esn-1", about.esn)
        assertEquals("1.2", about.gameVersion)
        assertEquals("42", about.gameBuildVersion)
    }

    @Test
    fun anAutoLoginTokenOpensThePageWithItAndAFailureWithout() {
        val vm = model()
        val opened = mutableListOf<String?>()
        // The three calls cover a failed token, a successful token "tok", and a successful token
        // that is a single space. The result [null, "tok", null] shows that the first and third
        // take the failure lambda and only "tok" reaches the success lambda, so a blank token
        // counts as failure. No idle() is needed, because every lambda has already run when the
        // list is read.
        vm.fetchAutoLoginTokenAndOpenUrlInApp({ opened += it }, { opened += null })
        repo.token = AutoLoginToken(AutoLoginTokenStatus.SUCCESS, "tok")
        vm.fetchAutoLoginTokenAndOpenUrlInApp({ opened += it }, { opened += null })
        repo.token = AutoLoginToken(AutoLoginTokenStatus.SUCCESS, " ")
        vm.fetchAutoLoginTokenAndOpenUrlInApp({ opened += it }, { opened += null })
        assertEquals(listOf(null, "tok", null), opened)
    }

    @Test
    fun aFailedLogoutShowsItsErrorAndContinuingClosesTheMenu() {
        val vm = model()
        // Repo.logout always answers statusI0 with "no", so this logout fails and navigateTo
        // carries that message.
        vm.logout(); idle()
        val event = vm.navigateTo.value as MenuSettingsViewModel.Event.ShowLogoutError
        assertEquals("no", event.message)
        // Any command value serves here; the test checks that continuing records exactly one
        // selection and then closes the menu.
        vm.onContinueToPlay(AppView.netflixGameMenu, CommandValue.values().first()); idle()
        assertEquals(MenuSettingsViewModel.Event.Close, vm.navigateTo.value)
        assertEquals(1, cl.selected.size)
    }

    @Test
    fun theGamePageGoesFromLoadingToErrorWhenTheServerFails() {
        // Any status serves here; what matters is an ErrorPageResult carrying the message "down".
        val vm = model(DiscoveryPageResult.ErrorPageResult(ResultStatus.values().last(), "down"))
        // Nothing is fetched at construction: the state stays INITIAL until fetchGamePage is
        // called.
        assertEquals(LoadingState.INITIAL, vm.gamePageState.value.pageLoadingState)
        // No idle() follows, because with unconfined dispatchers the fetch has finished by the
        // time fetchGamePage returns.
        vm.fetchGamePage()
        assertEquals(LoadingState.ERROR, vm.gamePageState.value.pageLoadingState)
        // One clear() on the logger for the single fetch, and exactly one logged error that
        // includes the server's message.
        assertEquals(1, cl.cleared)
        assertTrue(cl.errors.single().contains("down"))
    }
}
