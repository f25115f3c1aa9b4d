/*
 * Shows a tooltip in an overlay above an Android view. showTooltip reads the anchor's window
 * position, mirrors x for right-to-left layouts, and stores the anchor bounds in a Rect. It then
 * gives the manager a composable that calls placeTooltip while a remembered visible flag is true.
 * placeTooltip fills the overlay and places an anchor-sized box at those bounds, where the content
 * draws with a dismiss listener.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager

@Composable
fun placeTooltip(
    rect: Rect,
    content: @Composable BoxScope.() -> Unit,
) {
    val density = LocalDensity.current
    var anchorYOffsetDp by remember { mutableStateOf(0.dp) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
    ) {
        Box(
            modifier = with(density) {
                Modifier
                    .onGloballyPositioned {
                        // Reports the box's window y before its offset is applied. Setting this
                        // state recomposes the box, so the offset is measured from the overlay's
                        // own window origin. For example, with an overlay at y 80 px and an anchor
                        // top at 300 px, the box lands 220 px down. The first frame uses 0.
                        anchorYOffsetDp = it.positionInWindow().y.toDp()
                    }
                    .offset(
                        x = rect.left.toDp(),
                        y = (rect.top.toDp() - anchorYOffsetDp),
                    )
                    .width(rect.width().toDp())
                    .height(rect.height().toDp())
            },
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}

@Suppress("LongParameterList")
fun ComposeViewOverlayManager.showTooltip(
    anchor: View,
    modifier: Modifier = Modifier,
    style: HawkinsTooltip.Style? = null,
    popupProperties: PopupProperties = PopupProperties(focusable = true),
    dismissCurrentOverlay: Boolean = true,
    onDismiss: ((Boolean) -> Unit)? = null,
    content: @Composable (BoxScope, TooltipDismissListener) -> Unit,
) {
    // Get tooltip anchor coordinates
    val location = IntArray(2)
    anchor.getLocationInWindow(location)
    val anchorX = if (anchor.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        // In RTL the x measured from the left is mirrored to the right edge. For example, a screen
        // width of 1080, a left position of 100 and a width of 200 give 780.
        anchor.resources.displayMetrics.widthPixels - location[0] - anchor.width
    } else {
        location[0]
    }
    val anchorY = location[1]

    // Get anchor bounds to render the tooltip popup out of
    val rect = Rect(
        anchorX,
        anchorY,
        anchorX + anchor.width,
        anchorY + anchor.height,
    )

    // render popup tooltip with anchor taken into account
    show(
        isUrgent = dismissCurrentOverlay,

        // Manager sometimes reacts to events external from anchor view,
        // those events will be forwarded to onDismiss
        onThrottleDismiss = { onDismiss?.invoke(false) },
    ) {
        // Remembered so dismissal survives recomposition. Once it is false, the tooltip is no
        // longer composed.
        val visible = remember { mutableStateOf(true) }
        if (visible.value) {
            placeTooltip(rect) {
                // callback interface to easily forward external events and
                // internal actions back to consumer
                content(this, dismissListener(onDismiss, visible))
            }
        } else {
            // When the tooltip is hidden, the manager is asked to display its next overlay.
            showNext()
        }
    }
}
