/*
 * Draws the discovery menu's server-driven page with the section renderer library and maps the
 * renderers' UI events onto the menu fragment's handler. The composable picks a background and
 * shows a spinner or nothing until page data exists. It then hands the page, listener and renderer
 * to PageListRenderer. toHandlerEvent is the only path from renderer events to menu events.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import android.content.Context

import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler.Event
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState

import lordevex.RendererRegistry
import lordevex.ServerSectionRenderer
import pagelist.PageListRenderer

/**
 * The server-driven page of the discovery menu: its sections, drawn by the section renderers over a
 * vertical gradient of [colors], below [scrollPadding]. The renderers' clicks, impressions and requests
 * for more go to [handler] (see [toHandlerEvent]); while a part loads they ask for no more. Before the
 * first part arrives it shows a progress indicator.
 */
@Composable
fun DiscoveryDeppPage(
    viewState: DiscoveryViewState,
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
    scrollPadding: PaddingValues = PaddingValues(),
    colors: List<Color> = emptyList(),
) {
    // A gradient needs at least two colours, so a single colour is a plain fill and an empty list
    // draws no background.
    val background = when {
        colors.size >= 2 -> Modifier.background(Brush.verticalGradient(colors))
        colors.size == 1 -> Modifier.background(colors.first())
        else -> Modifier
    }
    Box(modifier = modifier.then(background)) {
        val page = viewState.data
        if (page == null) {
            // With no page, only INITIAL and LOADING show the spinner; ERROR or IDLE leave the box
            // showing just its background.
            if (viewState.pageLoadingState == LoadingState.LOADING || viewState.pageLoadingState == LoadingState.INITIAL) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            return@Box
        }
        val context = LocalContext.current
        val isLoading = viewState.pageLoadingState == LoadingState.LOADING
        // Rebuilt when the handler or the loading flag changes, so the renderers learn when a load
        // starts or ends. Each event is forwarded and then returned unchanged.
        val listener = remember(handler, isLoading) {
            UiEventListener(
                isLoading = isLoading,
                onEvent = { event ->
                    toHandlerEvent(event, context)?.let(handler::handleEvent)
                    event
                },
                onLayout = {},
            )
        }
        // Remembered without keys, so one renderer and registry last as long as this composable
        // stays in the composition.
        val renderer = remember { ServerSectionRenderer(RendererRegistry()) }
        PageListRenderer().renderPageListWithPadding(
            renderer,
            listener,
            page,
            scrollPadding,
            Modifier.fillMaxSize(),
        )
    }
}

/**
 * The menu's event for a renderer's [event]: a click or impression of an entity, more of the page, or
 * more of a section's games; none for anything else.
 */
internal fun toHandlerEvent(event: UiEvent, context: Context): Event? {
    val data = event.data
    return when (event.type) {
        // Clicks and impressions need entity data; any other payload gives null and the event is
        // dropped. Only clicks carry the context.
        UiEvent.Type.CLICK -> (data as? ServerElementEntityData)?.let { Event.EntityClicked(it, context) }
        UiEvent.Type.IMPRESSION -> (data as? ServerElementEntityData)?.let { Event.EntityImpression(it) }
        // A page payload asks for more sections and a section payload asks for more of its games;
        // other payloads give null.
        UiEvent.Type.LOAD_MORE -> when (data) {
            is ServerElementPageData.PageData -> Event.FetchMoreSection(data)
            is ServerElementSectionData -> Event.FetchMoreGamesForSection(data)
            else -> null
        }
    }
}
