/*
 * Reacts to the app moving into the foreground or the background by updating the agent's
 * ProfileActivityMonitor and logging engagement events. Both callbacks read the agent from the
 * shared SessionTracker, and they do nothing useful until AgentReadyHandler has stored one. Going
 * to the foreground marks the monitor as in front, logs an active engagement, posts the monitor
 * task and may send a foreground message. Going to the background does the matching steps with
 * background values. The log strings sit in static fields that initStrings fills from the class
 * initializer.
 */
package app.session;

import app.network.ActivityRegistry;
import app.network.TaskListener;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.event.discrete.game.AppStateChanged;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.Log;

import belnolor.BelnoLorAgent;
import belnolor.BelnoLorAgentImpl;
import belnolor.ProfileActivityMonitor;

class AppStateObserver implements TaskListener {
  final SessionTracker tracker;

  @Override
    public void onShown(final ActivityRegistry registry) {
        ProfileActivityMonitor ui;
        // A null agent means the ready callback has not arrived yet or has failed, so there is no
        // monitor to update.
        final BelnoLorAgent belnoLorAgent = this.tracker.agent;
        if (belnoLorAgent == null) {
            return;
        }
        ui = ((BelnoLorAgentImpl) belnoLorAgent).monitor;
        if (ui == null) {
            return;
        }
        // Profile activation is read again on every transition, so the send check below uses the
        // current value.
        ui.profileActive = ui.profiles.isCurrentProfileActivated();
        Log.debug(AppStateObserver.logTag,
                AppStateObserver.foregroundLogMessage);
        ui.inForeground = true;
        final Logger instance = Logger.INSTANCE;
        instance.addContext(new EngagementState(EngagementType.active));
        instance.logEvent(new AppStateChanged(ui.sourceProvider.getSource(), AppStateType.foregrounded,
                AppStateType.backgrounded));
        // The monitor task runs on the monitor's handler after SUBSCRIBE_DELAY, and it is posted
        // again on every foreground transition.
        ui.handler.postDelayed(ui.task, ProfileActivityMonitor.SUBSCRIBE_DELAY);
        // A foreground message is sent only when a send is pending, the profile is activated and
        // sent is still false; the sent check keeps it from firing again once that flag is set.
        if (ui.pendingSend.get()
             && ui.profileActive
             && !ui.sent.get()) {
            ui.sendForeground(AppStateObserver.foregroundAction);
        }
    }

  @Override
    public void onHidden(final ActivityRegistry registry) {
        Log.debug(AppStateObserver.uiLogTag, AppStateObserver.backgroundStartMessage);
        final BelnoLorAgent belnoLorAgent = this.tracker.agent;
        if (belnoLorAgent != null) {
            Log.debug(AppStateObserver.uiLogTag, AppStateObserver.bindingLogMessage);
            final ProfileActivityMonitor ui = ((BelnoLorAgentImpl) belnoLorAgent).monitor;
            if (ui == null) {
                return;
            }
            ui.profileActive = ui.profiles.isCurrentProfileActivated();
            Log.debug(AppStateObserver.logTag,
                    AppStateObserver.backgroundLogMessage);
            ui.inForeground = false;
            // The background message goes out only for an activated profile and only once sent is
            // true, which ties it to an earlier foreground send.
            if (ui.profileActive
                 && ui.sent.get()) {
                ui.sendBackground(AppStateObserver.backgroundAction);
            }
            final Logger instance = Logger.INSTANCE;
            instance.addContext(new EngagementState(EngagementType.inactive));
            instance.logEvent(new AppStateChanged(ui.sourceProvider.getSource(), AppStateType.backgrounded,
                    AppStateType.foregrounded));
        } else {
            // Unlike onShown, which returns silently, a missing agent here is logged as a warning.
            Log.warn(AppStateObserver.uiLogTag, AppStateObserver.missingAgentMessage);
        }
    }

  static String bindingLogMessage;

  static String foregroundLogMessage;

  static String foregroundAction;

  static String logTag;

  static String uiLogTag;

  static String backgroundStartMessage;

  static String missingAgentMessage;

  static String backgroundAction;

  static String backgroundLogMessage;

  static {
    AppStateObserver.initStrings(false);
  }

  public AppStateObserver(final SessionTracker tracker) {
    this.tracker = tracker;
  }

  /**
   * Passing true runs the assignments twice through a recursive call with false; either way every
   * string field is reassigned from decode.
   */
  public static void initStrings(final boolean ui) {
    if (ui) {
      AppStateObserver.initStrings(false);
    }
    AppStateObserver.bindingLogMessage = SessionTracker.decode("");
    AppStateObserver.foregroundLogMessage = SessionTracker.decode("");
    AppStateObserver.foregroundAction = SessionTracker.decode("");
    AppStateObserver.logTag = SessionTracker.decode("");
    AppStateObserver.uiLogTag = SessionTracker.decode("");
    AppStateObserver.backgroundStartMessage = SessionTracker.decode("");
    AppStateObserver.missingAgentMessage = SessionTracker.decode("");
    AppStateObserver.backgroundAction = SessionTracker.decode("");
    AppStateObserver.backgroundLogMessage = SessionTracker.decode("");
  }
}
