/*
 * Combines Agent and AgentContract under one type and declares no members of its own.
 */
package agent;

import com.netflix.mediaclient.service.Agent;

public interface ProfileAgent extends Agent, AgentContract {
}
