/*
 * Starts the game-state agent: doInit builds the state manager over a save store over storage made
 * from the Android context, then reports OK to the agent base.
 */
package gamestate

import app.network.StatusConstants
import app.platform.agents.AgentBase
import app.platform.agents.AgentGraph
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Keeps the game's state for the signed-in player; its store is set up when the agent starts.
 */
class GameStateAgentImpl(context: PlatformClientContext, dependencies: List<*>) :
    AgentBase(context, dependencies), GameStateAgent {

    override val agentName: String = AgentGraph.decodeString("")

    /** Null until the agent has started. */
    @Volatile
    var stateManager: StateManager? = null
        private set

    override fun doInit() {
        // Set before initCompleted so anything triggered by the OK status finds it; being
        // volatile, the write is seen by other threads.
        stateManager = StateManager(SaveStore(GameStateStorage(androidContext)))
        initCompleted(StatusConstants.OK)
    }

    /** The game's state and the store it is saved in. */
    class StateManager(val saveStore: SaveStore)

    /** Saves the game's state to [storage]. */
    class SaveStore(val storage: Any)
}
