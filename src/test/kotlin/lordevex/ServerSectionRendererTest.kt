/*
 * Tests how server-driven pages become lazy list content. A registry picks a renderer for a page,
 * a section or an element by its data. Sections add items to a lazy list by kind and return one of
 * two results. A page adds its sections in order and stops at the first one that can still load
 * more. A shown page sends LOAD_MORE events for itself and its row unless the listener's flag is
 * set. Sections are built from one media fragment, and which of its three connection slots is
 * filled decides the kind.
 */
package lordevex

import android.os.Looper
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.graphql.model.ConnectionNode
import app.graphql.model.ContentData
import app.graphql.model.CursorEdge
import app.graphql.model.EdgeConnection
import app.graphql.model.EdgesPage
import app.graphql.model.FullCursorPage
import app.graphql.model.GameInfoData
import app.graphql.model.ItemFragmentData
import app.graphql.model.MediaFragmentData
import app.graphql.model.NamedFragment
import app.graphql.model.NodeData
import app.graphql.model.PageInfo
import app.graphql.model.PinotEntityConnectionHolder
import app.graphql.model.PinotUiEntityItem
import app.graphql.model.WrapperData
import app.lazy.SectionDispatcher
import app.ui.render.ServerElementRenderer
import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementPageData.PageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData.PrimarySectionData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData.SecondarySectionData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData.TertiarySectionData
import com.netflix.mediaclient.ui.semanticsNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pagelist.PageListRenderer
import sytatec.SectionBase
import sytatec.ShowAllResult
import sytatec.StringDecoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ServerSectionRendererTest {
    /**
     * Shared by every listener the tests create.
     */
    private val events = mutableListOf<UiEvent>()
    /**
     * The flag is the listener's first argument, and the recorder returns null for every event.
     */
    private fun listener(loading: Boolean = false) = UiEventListener(loading, { events += it; null }, {})

    // A connection of [count] entities (empty type names, which the entity factory's blanked names match).
    private fun connection(count: Int, hasNextPage: Boolean) = EdgesPage(
        count,
        List(count) { CursorEdge("c$it", PinotUiEntityItem("", NodeData("", null, null, null, null))) },
        FullCursorPage("end", hasNextPage, false),
    )

    /**
     * Only the slot a helper passes is non-null, so each helper below yields one section kind.
     */
    private fun section(
        pages: ContentData? = null,
        links: WrapperData? = null,
        extras: ItemFragmentData? = null,
    ) = ServerElementSectionData.create(
        MediaFragmentData("", "id", "name", null, null, null, null, null, null, pages, links, extras), 0, "edge",
    )

    /**
     * Connections in the pages slot; the registry test casts such a section to PrimarySectionData.
     */
    private fun row(count: Int, next: Boolean) = section(pages = ContentData(PinotEntityConnectionHolder("", connection(count, next))))
    /**
     * Connections in the links slot, laid out as a grid.
     */
    private fun grid(count: Int, next: Boolean) = section(links = WrapperData(ConnectionNode("", connection(count, next))))
    /**
     * Connections in the extras slot, laid out as a list.
     */
    private fun list(count: Int, next: Boolean) = section(extras = ItemFragmentData(PinotEntityConnectionHolder("", connection(count, next))))

    /**
     * next sets the page's own has-next-page flag, separately from its sections' flags.
     */
    private fun page(next: Boolean, vararg sections: ServerElementSectionData) = PageData(
        NamedFragment("", EdgeConnection(0, null, PageInfo(null, "end", next, false)), GameInfoData(null, "", null, null, null, null)),
        sections.toList(),
    )

    /** Counts the items a renderer adds to a lazy list. */
    private class CountingScope : LazyListScope {
        // Items added so far. Content lambdas are never run, so nothing is composed.
        var count = 0
        // A single item counts as one.
        override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) { count++ }
        override fun items(
            count: Int,
            key: ((index: Int) -> Any)?,
            contentType: (index: Int) -> Any?,
            itemContent: @Composable LazyItemScope.(index: Int) -> Unit,
        ) { this.count += count }
        // stickyHeader is experimental API, so overriding it needs the opt-in.
        @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
        override fun stickyHeader(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) { count++ }
    }

    @Test
    fun theRegistryFindsEachElementsRendererByItsFragment() {
        val registry = RendererRegistry()
        val row = row(1, false) as PrimarySectionData
        // A page goes to the page list renderer, a section to the section dispatcher and an
        // element inside a section to the element renderer.
        assertTrue(registry.findRenderer<Fragment.Data, SectionBase>(page(false, row)) is PageListRenderer)
        assertTrue(registry.findRenderer<Fragment.Data, SectionBase>(row) is SectionDispatcher)
        assertTrue(registry.findRenderer<Fragment.Data, SectionBase>(row.items.single()) is ServerElementRenderer)
        // An element whose data is an empty Fragment.Data that matches no renderer.
        val other = object : SectionBase { override val data = object : Fragment.Data {} }
        // For unmatched data the registry returns null rather than failing.
        assertNull(registry.findRenderer<Fragment.Data, SectionBase>(other))
    }

    @Test
    fun sectionsAddTheirItemsByKindAndAPageStopsAtTheFirstStillLoading() {
        val renderer = ServerSectionRenderer(RendererRegistry())
        // Pairs addSection's result with the number of items it added to a fresh scope.
        fun add(section: ServerElementSectionData, listener: UiEventListener = listener()) =
            CountingScope().let { renderer.addSection(listener, it, section) to it.count }

        // A row is one item; a list is its header, an item per entity and a spacer; a grid its header and rows of three.
        assertEquals(StringDecoder to 1, add(row(4, true)))
        // The row before this added one item and returned StringDecoder even with a next page.
        // This list adds a header, two entity items and a spacer, which makes 4; with a next page
        // and the flag off it returns ShowAllResult.
        assertEquals(ShowAllResult to 4, add(list(2, true)))
        // The same list with the listener's flag on returns StringDecoder, although it still adds
        // all four items.
        assertEquals(StringDecoder to 4, add(list(2, true), listener(loading = true)))
        // Without a next page the list returns StringDecoder.
        assertEquals(StringDecoder to 4, add(list(2, false)))
        // Four entities in rows of three make two rows, and with the header that gives 3.
        assertEquals(ShowAllResult to 3, add(grid(4, true)))

        // A page adds its sections until one still has more to load, and says so.
        val scope = CountingScope()
        // The list adds its four items and returns ShowAllResult, so the page stops there; the row
        // after it is never added, which would have made 5.
        val result = PageListRenderer().resolveSectionState(renderer, listener(), page(false, list(2, true), row(1, false)), scope, Modifier)
        assertSame(ShowAllResult, result)
        assertEquals(4, scope.count)
        // When every section is finished and the page itself has no next page, the result is
        // StringDecoder.
        assertSame(StringDecoder, PageListRenderer().resolveSectionState(renderer, listener(), page(false, row(1, false)), CountingScope(), Modifier))
        // The page's own next page gives ShowAllResult even when its only section is finished.
        assertSame(ShowAllResult, PageListRenderer().resolveSectionState(renderer, listener(), page(true, row(1, false)), CountingScope(), Modifier))
    }

    @Test
    fun aShownPageAsksForMoreOfItselfAndOfItsRowAtTheirEnds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val row = row(1, true)
        // Both the page and its row report a next page, so each should ask for more.
        val page = page(true, row)
        fun show(listener: UiEventListener) {
            // Cleared for each show, so each assertion sees only the events from its own call.
            events.clear()
            // A new ComposeView each time replaces the previous content.
            activity.setContentView(ComposeView(activity).apply {
                setContent { ServerSectionRenderer(RendererRegistry()).renderElement(listener, page) }
            })
            // Five steps of 50 ms give composition, layout and the effects that send the requests
            // time to run.
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        }

        show(listener())
        // The events are compared as a set, so order and repeats do not matter. The distinct pairs
        // must be exactly a LOAD_MORE for the page and one for its row.
        assertEquals(
            setOf(page to UiEvent.Type.LOAD_MORE, row to UiEvent.Type.LOAD_MORE),
            events.map { it.data to it.type }.toSet(),
        )

        // With the listener's flag on, nothing is asked for.
        show(listener(loading = true))
        assertEquals(emptyList<UiEvent>(), events)
    }

    @Test
    fun aShownPageListTakesTheModifierItIsGiven() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ComposeView(activity).apply {
            setContent {
                ServerSectionRenderer(RendererRegistry()).renderElementWithModifier(listener(), page(false, row(1, false)), Modifier.testTag("page"))
            }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        // Finding the tag on a drawn node shows that the given modifier reached the page list.
        assertTrue(semanticsNodes(view).any { it.config.getOrNull(SemanticsProperties.TestTag) == "page" })
    }
}
