/*
 * Tests the game details page in three situations. Opened from the menu when no game can be
 * fetched, it shows only its failure text. Opened with a view model fed by a local repository, it
 * draws the game's title, synopsis and tagline with every clickable node enabled. With no platform
 * installed, it finishes during setup. Each test installs the platform just before setting the
 * page up, and the shared cleanup removes it so that later tests start without one.
 */
package com.netflix.mediaclient.ui.gdp

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import app.graphql.model.AppRequirements
import app.graphql.model.Caption
import app.graphql.model.CertificationRating
import app.graphql.model.FragmentDataWrapper
import app.graphql.model.GamePlayConfig
import app.graphql.model.GameSummaryData
import app.graphql.model.IconText
import app.graphql.model.IndexedFragmentData
import app.graphql.model.ItemData
import app.graphql.model.KeyUrlEntry
import app.graphql.model.KeyUrlPair2
import app.graphql.model.KeyUrlPair3
import app.graphql.model.MovieDetails
import app.graphql.model.MovieHolder
import app.graphql.model.PagedItem
import app.graphql.model.Tagline
import app.graphql.model.TextEvidence
import app.graphql.model.UrlKey
import app.graphql.model.ValueHolderData
import app.graphql.model2.OnGame
import app.graphql.types.EnumHolder
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModel
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModelFactory
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.util.IntentLauncher
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery.Game
import com.netflix.mediaclient.ui.ApiAgentPlatform
import com.netflix.mediaclient.ui.semanticsNodes
import com.netflix.mediaclient.ui.shownTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GdpActivityTest {
    /**
     * Runs after every test, including the one that never installs the platform.
     */
    @After
    fun removePlatform() = ApiAgentPlatform.remove()

    @Test
    fun theMenuOpensTheGamePageWhichShowsItsErrorWhenTheGameCannotBeFetched() {
        val menuIntent = Intent(RuntimeEnvironment.getApplication(), MenuActivity::class.java)
        NetflixActivity.addNetflixActivitySessionKey(menuIntent, "menu-1")
        // as recreated from a saved state: the menu makes no landing fragment, which reads the platform's agent
        val menu = Robolectric.buildActivity(MenuActivity::class.java, menuIntent).setup(android.os.Bundle()).get()

        // This only queues an intent on the menu's shadow; nothing runs until the test builds the
        // activity from it.
        IntentLauncher.launchGdpActivity(42, menu, null)

        val started = shadowOf(menu).nextStartedActivity
        // Checks that the queued intent targets GdpActivity before the activity is built from it.
        assertEquals(GdpActivity::class.java.name, started.component?.className)
        val controller = Robolectric.buildActivity(GdpActivity::class.java, started)
        // Installed after the menu is set up but before the page's setup, since without a platform
        // the page finishes at once, as the last test shows.
        ApiAgentPlatform.install()
        val page = controller.setup().get()
        // Lets the failed fetch and the failure screen's composition finish before the view is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = page.supportFragmentManager.findFragmentById(android.R.id.content) as GdpFragment
        // The failure string is the only text drawn, so no title or other game data appears.
        assertEquals(listOf(page.getString(R.string.gdp_load_failed)), shownTexts(fragment.requireView() as ViewGroup))
    }

    /** Answers the page with a fetched game, as in GdpViewModelTest. */
    private class Repo : DiscoveryRepo {
        /**
         * Only fetchDiscoveryByType answers; every other query returns null.
         */
        override suspend fun fetchDiscoveryAll(): Any? = null
        override suspend fun fetchDiscoveryItems(categoryId: String, category: String): Any? = null
        /**
         * A game with its title, synopsis, tagline, rating and image addresses filled in; the
         * assertions look only for the title, synopsis and tagline strings.
         */
        override suspend fun fetchDiscoveryByType(type: Int): Any? = Game(
            "Game", "e1",
            OnGame(
                "1",
                MovieDetails(
                    TextEvidence("A synopsis", null), EnumHolder.UNKNOWN__, "1.2", listOf("English"), "(c) Maker", 2024,
                    Tagline("New levels"), Caption("Maker"), GamePlayConfig(listOf("Solo"), 4, 1, "online", "true"),
                    emptyList<KeyUrlPair2>(), listOf(KeyUrlPair3("Touch", null)), emptyList<Any>(),
                ),
                ItemData(
                    "e1", 1, "Title", "sub1", listOf("Puzzle"),
                    ValueHolderData(CertificationRating("12", 1, 2, "pegi", "PEGI 12", 12, listOf(IconText(3, "Violence")), "Mild violence", "12+")),
                    FragmentDataWrapper(null),
                ),
                IndexedFragmentData(0, null, UrlKey("https://img.test/portrait", null), UrlKey("https://img.test/landscape", null)),
                GameSummaryData(1, null),
                PagedItem(0, AppRequirements(null, null, null, null, "com.example.game", null)),
                MovieHolder(KeyUrlEntry(null, "https://img.test/icon")),
            ),
        )
        override suspend fun searchDiscovery(query: String, category: String): Any? = null
        override suspend fun loadDiscoveryPage(pageId: String, cursor: String?): Any? = null
    }

    @Test
    fun aFetchedGameIsDrawnOnItsPageWithItsTitleAndSynopsis() {
        val app = RuntimeEnvironment.getApplication()
        // Started from the application context, so the launched intent is read from the
        // application's shadow rather than from an activity's.
        IntentLauncher.openGameDetails(1, app, null)
        val controller = Robolectric.buildActivity(GdpActivity::class.java, shadowOf(app).nextStartedActivity)
        ApiAgentPlatform.install()
        // The fragment takes the activity's view model, here one fed by the repository above.
        ViewModelProvider(controller.get(), GdpViewModelFactory(Repo(), 1, null)).get(GdpViewModel::class.java)
        // The view model must already sit in the activity's store when setup creates the fragment.
        // Made any later, the fragment would create its own instead of using this one.
        val page = controller.setup().get()
        // Runs the view model's fetch from the repository above, and the recomposition that
        // follows, before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()

        val view = (page.supportFragmentManager.findFragmentById(android.R.id.content) as GdpFragment).requireView() as ViewGroup
        val texts = shownTexts(view)
        // The message prints every text drawn, so a failure shows what was there instead.
        assertTrue(texts.toString(), texts.containsAll(listOf("Title", "A synopsis", "New levels")))
        // Each of the page's buttons, the billboard's share action among them, can be pressed.
        val pressable = semanticsNodes(view).filter { SemanticsActions.OnClick in it.config }
        // At least one clickable node must exist, and none may carry the Disabled property.
        assertTrue(pressable.isNotEmpty() && pressable.none { SemanticsProperties.Disabled in it.config })
    }

    @Test
    fun withoutAPlatformThePageFinishesAtOnce() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GdpActivity::class.java)
        // With no session key and no platform, the activity must already be finishing when setup
        // returns.
        assertTrue(Robolectric.buildActivity(GdpActivity::class.java, intent).setup().get().isFinishing)
    }
}
