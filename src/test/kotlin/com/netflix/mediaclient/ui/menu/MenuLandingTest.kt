/*
 * Launches the menu activity under Robolectric with a view model whose repository reports no
 * signed-in player, then checks that the discovery landing it opens ends with a failed page load.
 * openMenu first sets the application holder and builds the intent with a session key. It then
 * installs the API agent platform and seeds the activity's ViewModelStore before create, so the
 * fragment gets that instance instead of building its own. The @After hook removes the platform
 * again, so each test starts without it.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.network.StatusConstants
import autologin.AutoLoginToken
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import achievements2.AchievementsProvider
import androidx.lifecycle.ViewModel
import g5.AutoLoginTokenStatus
import unnamed.PlatformAgentAccessor
import app.util.AppHolder
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragment
import com.netflix.mediaclient.ui.ApiAgentPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuLandingTest {
    /**
     * Runs after every test, failing ones included, so the install done in openMenu is undone
     * before the next test runs.
     */
    @After
    fun removePlatform() = ApiAgentPlatform.remove()

    /** The menu's account side with no player signed in (the platform's user agent can't be built: blanked names). */
    private class NoPlayer : MenuRepository {
        override fun clear() {}
        // Every auto-login request fails with no token, and each callback below answers at once on
        // the calling thread, so nothing waits on the looper.
        override suspend fun createAutoLoginToken() = AutoLoginToken(AutoLoginTokenStatus.FAILURE, null)
        override fun getEsn(onResponse: (esn: String) -> Unit) = onResponse("esn")
        override fun getGameAppBuildVersion(context: Context) = "1"
        override fun getGameAppVersion(context: Context) = "1"
        override fun getNgpUserVersion() = "sdk"
        // An empty profile list with no current profile, reported with statusI0.
        override fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit) =
            onResponse(StatusConstants.statusI0, emptyList(), null)
        override fun logout(onResponse: (Status, String?) -> Unit) = onResponse(StatusConstants.statusI0, null)
        override fun refreshProfiles(onResponse: (Status) -> Unit) = onResponse(StatusConstants.statusI0)
        // Answers with a null status and a null profile.
        override fun selectProfile(profileGuid: String?, pin: String, onResponse: (status: Status?, profile: UserProfile?) -> Unit) =
            onResponse(null, null)
    }

    private fun openMenu() {
        // Set before the activity is built, so anything that reads AppHolder.application during
        // create sees the test application.
        AppHolder.application = RuntimeEnvironment.getApplication()
        val intent = Intent(RuntimeEnvironment.getApplication(), MenuActivity::class.java)
        // The intent carries a session key for the activity to find when it is created.
        NetflixActivity.addNetflixActivitySessionKey(intent, "menu-1")
        // buildActivity only constructs the activity and runs no lifecycle method until create()
        // below. That leaves room to install the platform and seed the view model first.
        val controller = Robolectric.buildActivity(MenuActivity::class.java, intent)
        // Must come before the factory below runs, because its create calls
        // PlatformAgentAccessor.getPlatformAgent() at once when the provider is indexed.
        ApiAgentPlatform.install()
        // The fragment takes the activity's menu view model: here the program's own, over the repository above.
        ViewModelProvider(controller.get(), object : ViewModelProvider.Factory {
            // The cast is unchecked because the factory returns a MenuSettingsViewModel for
            // whatever class is asked for, and the provider asks only for that class here.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MenuSettingsViewModel(
                NoPlayer(), AchievementsProvider.getRepository(), PlatformAgentAccessor.getPlatformAgent(), DiscoveryClImpl(),
            ) as T
        })[MenuSettingsViewModel::class.java]
        // Runs onCreate and onStart. The provider call above has already stored the model in the
        // activity's store, so the menu finds that same instance.
        val menu = controller.create().start().get()
        // Drains main-looper work posted during create and start, such as the fragment
        // transaction, before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the content container holds anything other than the discovery
        // landing.
        val landing = menu.supportFragmentManager.findFragmentById(android.R.id.content) as DiscoveryMenuFragment
        // No player is signed in, so the API agent has no GraphQL repository: the page's fetch fails, and the landing
        // would show its error notice (which notice wins is DiscoveryContentTest's).
        assertEquals(LoadingState.ERROR, landing.discoveryViewModel.getDiscoveryViewState().value.pageLoadingState)
    }

    /**
     * The menu opens on its discovery landing, with the program's own discovery view model over the platform's API
     * agent. It stops before drawing: the achievements card's two measure slots are both named by blanked strings,
     * which Compose refuses as one key used twice.
     */
    @Test
    fun theMenuOpensOnItsLandingWhoseGamePageFailsWithNoPlayerSignedIn() = openMenu()
}
