/*
 * Builds the menu's large top bar on material3's experimental top app bar API, which the file-wide
 * opt-in allows. The helpers set up material3's own scroll behaviour and colours.
 * CustomLargeTopAppBar reads that behaviour's state on each composition to size the bar and blend
 * its colour, and it writes back the offset limit that scrolling is clamped to. Without a scroll
 * behaviour the bar stays at full height and in its expanded colour.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The menu's collapsing top bar: material3's scroll behaviour and colours, with a height the screen sets. */
object TopAppBarDefaults {
    /** Collapses the bar as the page scrolls up; a page with nothing to scroll leaves it expanded. */
    @Composable
    fun exitUntilCollapsedScrollBehavior(
        state: TopAppBarState = rememberTopAppBarState(),
        canScroll: Boolean = true,
        isContentEmpty: Boolean = false,
    ): TopAppBarScrollBehavior =
        androidx.compose.material3.TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
            state = state,
            canScroll = { canScroll && !isContentEmpty },
        )

    /** The bar shows what is behind it while expanded, [scrolledContainerColor] once collapsed. */
    @Composable
    fun largeTopAppBarColors(
        scrolledContainerColor: Color,
        actionIconContentColor: Color,
    ): TopAppBarColors =
        androidx.compose.material3.TopAppBarDefaults.largeTopAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = scrolledContainerColor,
            actionIconContentColor = actionIconContentColor,
        )
}

/** Material's small top app bar measures. */
object TopAppBarSmallTokens {
    /**
     * The collapsed height: the bar never shrinks below it, and the icon rows are always this
     * tall.
     */
    val ContainerHeight: Dp = 64.dp
    val OnScrollContainerElevation: Dp = 3.dp
}

/** A surface-coloured background takes the elevation's tint; any other colour stays as it is. */
fun ColorScheme.applyTonalElevation(backgroundColor: Color, elevation: Dp): Color =
    if (backgroundColor == surface) surfaceColorAtElevation(elevation) else backgroundColor

/**
 * A top bar [height] tall while expanded that shrinks to [TopAppBarSmallTokens.ContainerHeight] as
 * [scrollBehavior] collapses it: [backgroundContent] behind, [navigationIcon] and [actions] in the top row,
 * [title] at the bottom.
 */
@Composable
fun CustomLargeTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    backgroundContent: @Composable () -> Unit = {},
    colors: TopAppBarColors,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    height: Dp,
) {
    val collapsedHeight = TopAppBarSmallTokens.ContainerHeight
    val density = LocalDensity.current
    // How far the bar may shrink, as a negative pixel offset. Example: a 200dp bar gives 64 - 200
    // = -136dp, while a bar shorter than 64dp gives 0 and never collapses.
    val offsetLimit = with(density) { (collapsedHeight - height).coerceAtMost(0.dp).toPx() }
    // Runs after composition and writes only on change, so a recomposition does not write the
    // scroll state again; the behaviour keeps heightOffset between this limit and 0.
    SideEffect {
        if (scrollBehavior != null && scrollBehavior.state.heightOffsetLimit != offsetLimit) {
            scrollBehavior.state.heightOffsetLimit = offsetLimit
        }
    }
    val heightOffset = scrollBehavior?.state?.heightOffset ?: 0f
    // Goes from 0 when expanded to 1 when the offset reaches the limit.
    val fraction = scrollBehavior?.state?.collapsedFraction ?: 0f
    // The easing keeps the colour near the expanded one early and moves it toward the scrolled one
    // late, so a bar collapsed halfway is blended less than halfway.
    val containerColor = lerp(
        colors.containerColor,
        colors.scrolledContainerColor,
        FastOutLinearInEasing.transform(fraction),
    )
    // The full height plus the negative offset, floored at the collapsed height. Example: 200dp
    // with -100dp of offset gives 100dp, and at -136dp or beyond it gives 64dp.
    val barHeight = with(density) { (height.toPx() + heightOffset).coerceAtLeast(collapsedHeight.toPx()).toDp() }
    // Clipping cuts off the title and background as the box shrinks below them.
    Box(modifier = modifier.height(barHeight).clipToBounds().background(containerColor)) {
        // Drawn first, so the icon rows and the title lie over it.
        backgroundContent()
        // Pinned to the top and collapsedHeight tall, so the icons stay centred in the band that
        // remains once the bar is collapsed.
        Row(
            modifier = Modifier.align(Alignment.TopStart).height(collapsedHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icons that take their tint from LocalContentColor get the navigation colour.
            CompositionLocalProvider(LocalContentColor provides colors.navigationIconContentColor) {
                navigationIcon()
            }
        }
        Row(
            modifier = Modifier.align(Alignment.TopEnd).height(collapsedHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CompositionLocalProvider(LocalContentColor provides colors.actionIconContentColor) {
                actions()
            }
        }
        // Anchored to the bottom edge, so the title rises with that edge as the bar shrinks.
        Box(modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth()) {
            CompositionLocalProvider(LocalContentColor provides colors.titleContentColor) {
                title()
            }
        }
    }
}
