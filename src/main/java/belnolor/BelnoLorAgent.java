package belnolor;

import com.netflix.games.player.access.EventHandler;
import com.netflix.mediaclient.service.Agent;

public interface BelnoLorAgent extends Agent, EventHandler {
  /** The current gameplay session's id. */
  String currentSessionId();
}
