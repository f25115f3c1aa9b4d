/*
 * Constructing it is what starts the work: a main-thread coroutine in the client's scope runs the
 * panel flow, and so shares that scope's lifetime.
 */
package app.achievements

import app.util.AppHolder
import com.netflix.nfgsdk.internal.GameAppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Opens the achievements panel over the game and waits, in [client]'s scope, until it is closed. */
internal class ShowPanelJob(client: AchievementsClient) {
    init {
        client.launch(Dispatchers.Main) {
            GameAppContext.getInstance(AppHolder.application).sdkUi.completeShowAchievementsPanelFlow()
        }
    }
}
