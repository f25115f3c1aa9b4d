package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.colorResource
import com.netflix.nfgsdk.R

// Error content for an image: builds a painter in the placeholder color, which is not drawn.
internal val ErrorPlaceholder: @Composable BoxScope.(Throwable) -> Unit = {
    ColorPainter(colorResource(R.color.lolomo_row_dark_placeholder))
}
