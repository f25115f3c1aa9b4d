/*
 * Waits for the platform to report that the agent is ready, then connects that agent to the shared
 * SessionTracker. On success it stores the agent, adds it to the tracker's handler set, attaches
 * the tracker's app-state listener to the platform's activity tracker and registers the tracker's
 * visibility listener. On failure it only clears the stored agent, so AppStateObserver then finds
 * no agent.
 */
package app.session;

import app.network.ActivityTracker;
import app.platform.agents.AgentRegistry;

import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.ui.UiVisibilityManager;

import belnolor.BelnoLorAgent;

class AgentReadyHandler implements AgentReadyListener {
  final NetflixPlatform platform;

  final SessionTracker tracker;

  public AgentReadyHandler(final SessionTracker tracker, final NetflixPlatform platform) {
    this.tracker = tracker;
    this.platform = platform;
  }

  @Override
  public void onReady(final Agent agent) {
    // The cast relies on this listener being registered for the BelnoLorAgent class, as the
    // SessionTracker constructor does; any other agent type would throw ClassCastException.
    handleReady((BelnoLorAgent) agent);
  }

  @Override
  public void onFailed() {
    this.tracker.agent = null;
  }

  public void handleReady(final BelnoLorAgent agent) {
    SessionTracker tracker = this.tracker;
    tracker.agent = agent;
    tracker.handlers.add(agent);
    NetflixPlatform platform = this.platform;
    ActivityTracker activityTracker = ((AgentRegistry) platform.getAgentRegistry()).activityTracker;
    activityTracker.addListener(tracker.appStateListener);
    // Activities that started before the listener was added produced no callback, so the shown
    // event is replayed here directly.
    if (activityTracker.hasStartedActivities()) {
      tracker.appStateListener.onShown(activityTracker);
    }

    UiVisibilityManager.INSTANCE.registerUiVisibilityChangeListener(tracker.visibilityListener);
  }
}
