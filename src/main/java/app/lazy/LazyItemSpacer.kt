/*
 * Supplies a 6 dp tall empty Box as an extension on LazyItemScope, so it can only be called from
 * inside a lazy list item's content.
 */
package app.lazy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Vertical spacer between lazy-loaded list items. */
object LazyItemSpacer {
    @Composable
    fun LazyItemScope.spacer() {
        Box(modifier = Modifier.height(6.dp))
    }
}
