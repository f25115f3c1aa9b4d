/*
 * Renders a server-driven page as a vertical lazy list in Compose. The render entry points
 * remember a list state, fill a LazyColumn through addPageContent, and then pass that same state
 * to the content scope's renderSection, which requires the scope to be a ServerSectionRenderer.
 * Both this standalone path and addToList, which adds into a list scope the caller owns, go
 * through resolveSectionState. Its result decides whether a trailing element is appended.
 */
package pagelist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import lordevex.ComponentFactory
import lordevex.ComponentRenderer
import lordevex.ServerSectionRenderer
import section.PageModel as PageContent
import app.graphql.model.NamedFragment
import sytatec.ContentScope
import sytatec.RenderResult
import sytatec.SectionBase
import sytatec.SectionRenderer
import sytatec.ShowAllResult
import sytatec.StringDecoder

class PageListRenderer : SectionRenderer<NamedFragment, PageContent> {

    /**
     * Delegates to renderPageList without padding; the cast changes nothing because section is
     * already typed PageContent.
     */
    @Composable
    override fun render(
        contentScope: ContentScope,
        listener: UiEventListener,
        section: PageContent,
        modifier: Modifier,
    ) {
        renderPageList(
            contentScope = contentScope,
            listener = listener,
            pageData = section as PageContent,
            modifier = modifier,
        )
    }

    @Composable
    fun renderPageList(
        contentScope: ContentScope,
        listener: UiEventListener,
        pageData: PageContent,
        modifier: Modifier,
    ) {
        // The state survives recomposition and is shared by the LazyColumn and renderSection, so
        // both see the same scroll position.
        val lazyListState = rememberLazyListState()
        LazyColumn(
            modifier = modifier.fillMaxWidth(),
            state = lazyListState,
        ) {
            addPageContent(contentScope, listener, pageData, this)
        }
        // A ContentScope that is not a ServerSectionRenderer throws ClassCastException here.
        // renderSection runs after the list content is declared and receives the list's state.
        with(contentScope as ServerSectionRenderer) {
            renderSection(listener, pageData, lazyListState)
        }
    }

    /**
     * Same flow as renderPageList, except the padding is applied inside the scrolling content
     * through contentPadding rather than around the list.
     */
    @Composable
    fun renderPageListWithPadding(
        contentScope: ContentScope,
        listener: UiEventListener,
        pageData: PageContent,
        contentPadding: PaddingValues,
        modifier: Modifier,
    ) {
        val lazyListState = rememberLazyListState()
        LazyColumn(
            modifier = modifier.fillMaxWidth(),
            state = lazyListState,
            contentPadding = contentPadding,
        ) {
            addPageContent(contentScope, listener, pageData, this)
        }
        with(contentScope as ServerSectionRenderer) {
            renderSection(listener, pageData, lazyListState)
        }
    }

    /**
     * Unlike addPageContent, this appends no trailing element and returns the result, so the
     * caller decides how to handle ShowAllResult.
     */
    override fun addToList(
        renderer: ServerSectionRenderer,
        listener: UiEventListener,
        data: PageContent,
        scope: LazyListScope,
        modifier: Modifier.Companion,
    ): RenderResult =
        resolveSectionState(renderer, listener, data as PageContent, scope, modifier)

    // Adds the page's sections; when more content is pending, appends one trailing element.
    private fun addPageContent(
        contentScope: ContentScope,
        listener: UiEventListener,
        data: PageContent,
        lazyListScope: LazyListScope,
    ) {
        val result =
            resolveSectionState(contentScope, listener, data, lazyListScope, Modifier)
        // ShowAllResult can come from a section stopping the loop early or from a next page being
        // available. If all sections were added and the listener is loading, the result is
        // StringDecoder and no trailing item is added.
        if (result == ShowAllResult) {
            lazyListScope.item {
                (ComponentFactory.get() as ComponentRenderer).render(data, Modifier)
            }
        }
    }

    fun resolveSectionState(
        contentScope: ContentScope,
        listener: UiEventListener,
        pageData: PageContent,
        scope: LazyListScope,
        modifier: Modifier.Companion,
    ): RenderResult {
        // Only ServerElementPageData.PageData is handled; any other PageContent throws
        // NoWhenBranchMatchedException.
        val serverData = pageData as? ServerElementPageData.PageData ?: throw NoWhenBranchMatchedException()
        var result: RenderResult
        // Sections are added in order, and the first one whose addSection returns ShowAllResult
        // ends the loop. For example, with three sections where the second returns ShowAllResult,
        // the third is never added.
        for (section in serverData.sections) {
            with(contentScope as ServerSectionRenderer) {
                result = addSection(listener, scope, section)
                if (result == ShowAllResult) {
                    return result
                }
            }
        }
        // Reached only when no section returned ShowAllResult. A null info or pageInfo counts as
        // having no next page.
        return if (serverData.data.info?.pageInfo?.hasNextPage == true && !listener.isLoading) ShowAllResult else StringDecoder
    }
}
