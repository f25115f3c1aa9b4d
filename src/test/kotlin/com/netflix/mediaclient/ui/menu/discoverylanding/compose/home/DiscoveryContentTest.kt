/*
 * Checks which message the discovery home and the profile gate show for a failed page load. Each
 * is composed inside a full-size Box in a bare activity, and the displayed texts are read back. A
 * one-row page is built from the GraphQL model types, so a failed load of more can be shown with
 * content still present. The expected lists make the precedence visible: offline wins over the
 * error, and the error appears only when no page exists.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.graphql.model.ContentData
import app.graphql.model.CursorEdge
import app.graphql.model.EdgeConnection
import app.graphql.model.EdgesPage
import app.graphql.model.FullCursorPage
import app.graphql.model.GameInfoData
import app.graphql.model.MediaFragmentData
import app.graphql.model.NamedFragment
import app.graphql.model.NodeData
import app.graphql.model.PageInfo
import app.graphql.model.PinotEntityConnectionHolder
import app.graphql.model.PinotUiEntityItem
import com.netflix.depp.impl.pinot.model.ServerElementPageData.PageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler.Event
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.ProfileGateContent
import com.netflix.mediaclient.ui.shownTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DiscoveryContentTest {
    /**
     * Ignores every event; these tests only look at what is drawn.
     */
    private val handler = object : DiscoveryMenuFragmentEventHandler {
        override fun handleEvent(event: Event) {}
    }

    /** Composes [content] and returns the texts it shows. */
    private fun shown(content: @Composable BoxScope.() -> Unit): List<String> {
        // setup() brings the activity to resumed before the content is set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Box(Modifier.fillMaxSize()) { content() } }
        // Advances the main looper five times by 50 ms, so that work scheduled with a short delay
        // runs before the texts are read.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        return shownTexts(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
    }

    // A row of one entity and a page holding it, each with more to load (blank type names, as the entity factory's).
    private val row = ServerElementSectionData.create(
        MediaFragmentData(
            "", "id", "name", null, null, null, null, null, null,
            ContentData(PinotEntityConnectionHolder("", EdgesPage(
                1,
                listOf(CursorEdge("c0", PinotUiEntityItem("", NodeData("", null, null, null, null)))),
                FullCursorPage("end", true, false),
            ))),
            null, null,
        ),
        0, "edge",
    )
    /**
     * With the single row in its list the page is not empty, which is what the failed-load-more
     * case needs to keep something on screen.
     */
    private val page = PageData(
        NamedFragment("", EdgeConnection(0, null, PageInfo(null, "end", true, false)), GameInfoData(null, "", null, null, null, null)),
        listOf(row),
    )

    @Test
    fun offlineComesBeforeAFailedPageAndAFailedPageShowsItsErrorOnlyWithNothingToShow() {
        val offline = listOf("You're offline", "Will sync")
        val error = listOf("Error loading games")
        // ERROR with no page data: the case where nothing has been loaded.
        val failed = DiscoveryViewState(pageLoadingState = LoadingState.ERROR)

        // The first argument is the offline flag; when true, the offline notice is all that shows,
        // even though the page also failed.
        assertEquals(offline, shown { DiscoveryHomePortraitContent(true, failed, PaddingValues(), handler, emptyList()) })
        // With the flag false, the same failed state shows only the error line.
        assertEquals(error, shown { DiscoveryHomePortraitContent(false, failed, PaddingValues(), handler, emptyList()) })
        // A failed load of more keeps the page that was shown.
        val keptPage = shown { DiscoveryHomePortraitContent(false, DiscoveryViewState(page, LoadingState.ERROR), PaddingValues(), handler, emptyList()) }
        // Only the absence of the error text is asserted, so the result does not depend on how the
        // row itself renders.
        assertEquals(false, keptPage.containsAll(error))

        // The profile gate has no offline notice: its page or its error.
        assertEquals(error, shown { ProfileGateContent(this, failed, PaddingValues(), handler) })
    }
}
