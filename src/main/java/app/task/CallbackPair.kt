/*
 * Holds a composable action paired with a plain no-argument callback.
 */
package app.task

import androidx.compose.runtime.Composable

class CallbackPair(
  val action: @Composable () -> Unit,
  val supplier: () -> Unit,
) {
}
