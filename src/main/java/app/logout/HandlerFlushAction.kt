/*
 * Its run() asks the manager's access factory to refresh.
 */
package app.logout

class HandlerFlushAction(private val manager: PlayerAccessManager){
    fun run() {
        manager.accessFactory.refresh()
    }
}
