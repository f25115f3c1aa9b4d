/*
 * Three Compose modifiers for list UIs: an endless loading shimmer, alpha fades at the ends of a
 * scrollable row, and a one-shot visibility callback. The shimmer and the callback use composed,
 * so each element gets its own remembered animation or flag. The fade reads scroll state while
 * drawing, so it redraws whenever scrolling changes which way the row can still move.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned

/** Fills the element with a grey gradient sweeping across it, the loading shimmer of placeholders. */
fun Modifier.shimmerBrush(): Modifier = composed {
    // progress runs linearly from 0 to 1 every 1200 ms and then restarts, so the sweep jumps back
    // instead of reversing.
    val progress = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
    )
    // This maps progress to a band start between -1000 and 1000 px; at 0.25 the band spans -500 to
    // 500.
    val start = progress.value * 2000f - 1000f
    // Outside the band the gradient clamps to its end colour, which is the same base grey.
    background(
        Brush.linearGradient(
            listOf(Color(0xFF2A2A2A), Color(0xFF3A3A3A), Color(0xFF2A2A2A)),
            start = Offset(start, 0f),
            end = Offset(start + 1000f, 0f),
        )
    )
}

/** Fades out [edgeSize] pixels at each horizontal edge of a row that can still scroll that way. */
fun Modifier.horizontalFadingEdge(edgeSize: Float, scrollState: LazyListState): Modifier =
    graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }.drawWithContent {
        // Offscreen compositing makes DstIn mask only this element's pixels, not whatever lies
        // behind it.
        drawContent()
        if (scrollState.canScrollBackward) {
            // Past edgeSize the gradient clamps to opaque black, so only the first edgeSize px
            // fade.
            drawRect(
                Brush.horizontalGradient(listOf(Color.Transparent, Color.Black), 0f, edgeSize),
                blendMode = BlendMode.DstIn,
            )
        }
        if (scrollState.canScrollForward) {
            // With a width of 400 and an edgeSize of 48, the fade covers 352 to 400 px.
            drawRect(
                Brush.horizontalGradient(listOf(Color.Black, Color.Transparent), size.width - edgeSize, size.width),
                blendMode = BlendMode.DstIn,
            )
        }
    }

/**
 * Calls [onImpression] once per [key] when the element is first laid out on screen, with the index of
 * the first visible item of the row [listState] scrolls.
 */
fun Modifier.impression(key: Any?, listState: LazyListState, onImpression: (Int) -> Unit): Modifier = composed {
    // The flag is keyed on key, so a new key resets it and allows one more impression.
    val shown = remember(key) { mutableStateOf(false) }
    // This reruns only when the flag or key changes; later layouts set true again without
    // triggering it.
    LaunchedEffect(key, shown.value) {
        if (shown.value) onImpression(listState.firstVisibleItemIndex)
    }
    onGloballyPositioned { coordinates ->
        if (coordinates.isAttached && coordinates.size.width > 0) shown.value = true
    }
}
