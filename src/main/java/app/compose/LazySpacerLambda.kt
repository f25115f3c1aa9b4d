/*
 * Gives the item content for a lazy row used as a loading state: each item draws a 110dp-wide
 * shimmer box, and the item at index 2 also adds a 20dp spacer after its box.
 */
package app.compose

import app.ui.ShimmerPlaceholders
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LazySpacerLambda {
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        ShimmerPlaceholders.ShimmerBox(Modifier.width(110.dp))

        if (index == 2) {
            Spacer(Modifier.width(20.dp))
        }
    }
}
