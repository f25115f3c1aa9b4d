/*
 * Its run() delegates to the manager's access factory refresh.
 */
package app.logout

class HandlerResetAction(private val manager: PlayerAccessManager){
    fun run() {
        manager.accessFactory.refresh()
    }
}
