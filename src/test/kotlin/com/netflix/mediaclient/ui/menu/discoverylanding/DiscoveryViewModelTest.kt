/*
 * Drives DiscoveryViewModel through a page load that fails, then a network loss and return. Its
 * repository's menu-page call suspends on a CompletableDeferred that the test completes by hand.
 * With Dispatchers.Unconfined passed in and an unconfined Main, each step runs up to its
 * suspension before the call returns. That makes LOADING visible before completion and ERROR right
 * after it. Network state comes from Robolectric's shadow ConnectivityManager, which the test
 * flips between calls to onNetworkChange.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.Context
import android.net.ConnectivityManager
import app.graphql.model2.ItemList
import app.util.AppHolder
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DiscoveryViewModelTest {
    /** Answers the menu page with what the test completes [page] with. */
    private class Repo : DiscoveryRepo {
        /**
         * A var so the test can swap in a fresh, uncompleted deferred before the retry; the
         * completed one would answer the retry at once.
         */
        var page = CompletableDeferred<Any?>()
        override suspend fun fetchDiscoveryAll(): Any? = null
        override suspend fun fetchDiscoveryItems(categoryId: String, category: String): Any? = null
        override suspend fun fetchDiscoveryByType(type: Int): Any? = null
        /**
         * Only this query waits on [page]; the LOADING state lasting until completion shows that
         * this view model's page fetch goes through it.
         */
        override suspend fun searchDiscovery(query: String, category: String): Any? = page.await()
        override suspend fun loadDiscoveryPage(pageId: String, cursor: String?): Any? = null
    }

    private class Cl : DiscoveryCl {
        var cleared = 0
        override fun generateId() = "id"
        override fun trackBoxArtPresented(trackingInfo: TrackingInfo) {}
        override fun trackBoxArtSelected(trackingInfo: TrackingInfo) {}
        override fun trackCrossPlatform(target: String, trackingInfo: TrackingInfo) {}
        override fun trackSelected(view: AppView, value: CommandValue) {}
        override fun logError(message: String, t: Throwable?) {}
        override fun reportError(message: String, t: Throwable?) {}
        /**
         * Counts clear() calls; each page fetch in this test adds one.
         */
        override fun clear() { cleared++ }
    }

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // Gives AppHolder the test application before any view model is built.
        AppHolder.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun resetMainDispatcher() = Dispatchers.resetMain()

    @Test
    fun thePageLoadsThenFailsWithoutEntryAndOfflineShowsTheNoticeUntilTheNetworkReturns() {
        val repo = Repo()
        val cl = Cl()
        // Dispatchers.Unconfined runs each fetch on the caller's thread until it suspends on the
        // deferred.
        val vm = DiscoveryViewModel(repo, cl, MenuSettingType.DISCOVERY_HOME_PRE_PLAY, Dispatchers.Unconfined)
        val context: Context = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        assertEquals(LoadingState.INITIAL, vm.getDiscoveryViewState().value.pageLoadingState)

        vm.fetchGamePage()
        assertEquals(LoadingState.LOADING, vm.getDiscoveryViewState().value.pageLoadingState)
        // An ItemList with neither detail nor items ends in ERROR, not in an empty page.
        repo.page.complete(ItemList(itemDetail = null, items = null))
        assertEquals(LoadingState.ERROR, vm.getDiscoveryViewState().value.pageLoadingState)
        assertEquals(1, cl.cleared)

        // The current network info is saved so the same value can be restored after going offline.
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetworkInfo
        // A null active network makes onNetworkChange report OFFLINE.
        connectivity.setActiveNetworkInfo(null)
        vm.onNetworkChange(context)
        assertEquals(InternetState.OFFLINE, vm.getInternetState().value)

        // Back online with no page shown: the page is asked for again.
        connectivity.setActiveNetworkInfo(network)
        // A fresh deferred keeps the retried fetch suspended, so the LOADING state below can be
        // observed.
        repo.page = CompletableDeferred()
        vm.onNetworkChange(context)
        assertEquals(InternetState.ONLINE, vm.getInternetState().value)
        assertEquals(LoadingState.LOADING, vm.getDiscoveryViewState().value.pageLoadingState)
        // The count reaching two shows that a second fetch began.
        assertEquals(2, cl.cleared)
    }
}
