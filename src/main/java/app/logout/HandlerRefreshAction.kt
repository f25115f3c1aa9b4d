/*
 * Its run() triggers a refresh of the manager's access factory.
 */
package app.logout

class HandlerRefreshAction(private val manager: PlayerAccessManager) {
    fun run() {
        manager.accessFactory.refresh()
    }
}
