package gamestate

import com.netflix.mediaclient.service.Agent

/** The agent that keeps the game's state for the signed-in player; found in the registry by this type. */
interface GameStateAgent : Agent
