/*
 * Exposes the visibility modifier for String keys as a factory on Modifier's companion, wrapped
 * with composed.
 */
package h

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.Companion.trackVisibility(
    key: String,
    tracker: LazyVisibilityState,
    onVisibilityChanged: (String) -> Unit
): Modifier = composed(factory = visibilityModifier(key, tracker, onVisibilityChanged))
