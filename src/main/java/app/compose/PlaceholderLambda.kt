/*
 * Provides the failure slot for a network image: it receives the load error, ignores it, and
 * builds a ColorPainter from the dark placeholder color resource.
 */
package app.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.colorResource
import com.netflix.nfgsdk.R

object PlaceholderLambda {
    val content: @Composable BoxScope.(Throwable) -> Unit = {
        ColorPainter(
            colorResource(
                R.color.lolomo_row_dark_placeholder
            )
        )
    }
}
