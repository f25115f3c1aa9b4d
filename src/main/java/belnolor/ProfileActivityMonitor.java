/*
 * sent flips to true on a logged start and back to false on a logged stop, so each is logged once
 * per session. startedAt, set at the start, gives the duration that heartbeats and the stop carry.
 * Heartbeats run as task on a main-looper Handler and stop reposting once inForeground is false.
 */
package belnolor;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.GameHeartbeat;
import com.netflix.cl.model.event.discrete.game.GameplayStart;
import com.netflix.cl.model.event.discrete.game.GameplayStop;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Follows whether the game is being played: in the foreground, not covered by the SDK's screens, with an
 * activated profile. Logs gameplay start and stop under the agent's session id, and a heartbeat while play goes on.
 */
public final class ProfileActivityMonitor {
  /** Delay of the first heartbeat after the game comes to the foreground, and between heartbeats. */
  public static final long SUBSCRIBE_DELAY = 60_000L;

  public final UserAgent profiles;
  public final BelnoLorAgentImpl sourceProvider;
  public final Handler handler = new Handler(Looper.getMainLooper());
  /** Gameplay may be reported (the agent has started). */
  public final AtomicBoolean pendingSend = new AtomicBoolean(false);
  /** Gameplay start was logged and no stop since. */
  public final AtomicBoolean sent = new AtomicBoolean(false);
  public final Runnable task = this::heartbeat;
  public boolean profileActive;
  public boolean inForeground;
  public boolean uiVisible;
  private long startedAt;

  public ProfileActivityMonitor(UserAgent profiles, BelnoLorAgentImpl sourceProvider) {
    this.profiles = profiles;
    this.sourceProvider = sourceProvider;
  }

  /** Logs gameplay start; [reason] goes to the debug log. */
  public void sendForeground(String reason) {
    // uiVisible is tested first, so a start refused while the screens are up leaves sent false.
    // Otherwise getAndSet turns a second call into a no-op.
    if (uiVisible || sent.getAndSet(true)) {
      return;
    }
    Log.debug(logTag, reason);
    startedAt = SystemClock.elapsedRealtime();
    Logger.INSTANCE.logEvent(new GameplayStart(sourceProvider.getSource()));
  }

  /** Logs gameplay stop with how long it went on. */
  public void sendBackground(String reason) {
    // The heartbeat is cancelled even when no start was logged. For a start at 1,000,000 ms
    // elapsed and a stop at 1,090,000 ms, the stop carries 90,000 ms.
    handler.removeCallbacks(task);
    if (!sent.getAndSet(false)) {
      return;
    }
    Log.debug(logTag, reason);
    Logger.INSTANCE.logEvent(new GameplayStop(playedMillis(), sourceProvider.getSource()));
  }

  private void heartbeat() {
    // Outside the foreground the task is not reposted, so heartbeats end. Removing before posting
    // keeps at most one pending task.
    if (!inForeground) {
      return;
    }
    if (sent.get()) {
      Logger.INSTANCE.logEvent(new GameHeartbeat(playedMillis(), sourceProvider.getSource()));
    }
    handler.removeCallbacks(task);
    handler.postDelayed(task, SUBSCRIBE_DELAY);
  }

  private long playedMillis() {
    return SystemClock.elapsedRealtime() - startedAt;
  }

  static final String logTag = StringDecoder.decode("");
}
