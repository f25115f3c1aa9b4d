/*
 * Adapts a task listener so onShown runs the supplied action and ignores the registry.
 */
package app.logout

import app.network.ActivityRegistry
import app.network.NoOpTaskListener

class CallbackAdapter(private val action: () -> Unit) : NoOpTaskListener() {
    override fun onShown(provider: ActivityRegistry) {
        action()
    }
}
