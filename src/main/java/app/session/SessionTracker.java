/*
 * Tracks sessions in which the Netflix UI is visible. When the UI is shown it starts a logger
 * session and notifies every registered handler; when the UI is hidden it ends that session and
 * notifies the handlers again. The constructor registers the tracker with the game context and
 * registers an AgentReadyHandler, which later stores the agent, adds it to the handlers and
 * attaches both listeners created here. String constants come from decode, which XORs each input
 * character with a key table that is built on first use.
 */
package app.session;

import app.network.TaskListener;

import com.netflix.cl.Logger;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.games.player.access.EventHandler;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.UiVisibilityManager;
import com.netflix.mediaclient.util.ThreadUtils;
import com.netflix.nfgsdk.internal.GameAppContext;

import belnolor.BelnoLorAgent;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SessionTracker {
  /**
   * A concurrent key set lets the ready callback add handlers without breaking an iteration that
   * is running; every element is cast to EventHandler when it is notified.
   */
  public final Set handlers;

  public BelnoLorAgent agent;

  public final UiVisibilityManager.UiVisibilityListener visibilityListener;

  public final TaskListener appStateListener;

  /**
   * Holds the id returned by Logger.startSession while a session is open, and null when none is
   * open.
   */
  public Long sessionId;

  public SessionTracker(GameAppContext context, NetflixPlatform platform) {
    this.handlers = ConcurrentHashMap.newKeySet();
    this.sessionId = null;
    this.visibilityListener = this::onUiVisibilityChanged;
    this.appStateListener = new AppStateObserver(this);

    context.setListener(this);
    NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(BelnoLorAgent.class, new AgentReadyHandler(this, platform));
  }

  public final void onUiVisibilityChanged(boolean z) {
    Object[] objArr = {Boolean.valueOf(z)};
    Log.infoFormat(sessionLogTag, visibilityLogFormat, objArr);
    if (z) {
      ThreadUtils.assertMainThread();
      Log.debug(sessionLogTag, startLogMessage);
      this.sessionId = Logger.INSTANCE.startSession(new NavigationLevel(AppView.ngdpUi, null));
      Iterator it = this.handlers.iterator();
      while (it.hasNext()) {
        ((EventHandler) it.next()).onNetflixUiShown();
      }
      return;
    }
    // A false visibility value takes the same path as an explicit endSession call.
    endSession();
  }

  public final void endSession() {
    ThreadUtils.assertMainThread();
    Log.debug(sessionLogTag, endLogMessage);
    // The null check keeps a second call from ending a session twice, but handlers are still
    // notified on every call.
    if (this.sessionId != null) {
      Logger.INSTANCE.endSession(this.sessionId);
      this.sessionId = null;
    }
    Iterator it = this.handlers.iterator();
    while (it.hasNext()) {
      ((EventHandler) it.next()).onNetflixUiHidden();
    }
  }

  static String visibilityLogFormat;

  static String endLogMessage;

  static String sessionLogTag;

  static String startLogMessage;

  /**
   * Built on the first decode call and reused by every later call; it holds 32767 entries, each in
   * the range 0 to 62.
   */
  public static char[] xorKeyTable;

  static {
    SessionTracker.initStrings(false);
  }

  public static void initStrings(boolean icu) {
    if (icu) {
      SessionTracker.initStrings(false);
    }
    SessionTracker.visibilityLogFormat = SessionTracker.decode("");
    SessionTracker.endLogMessage = SessionTracker.decode("");
    SessionTracker.sessionLogTag = SessionTracker.decode("");
    SessionTracker.startLogMessage = SessionTracker.decode("");
  }

  /**
   * The character at each index is XORed with the table entry at that same index, so input may be
   * at most 32767 characters long, the size of the table.
   */
  public static String decode(String encoded) {
    if (xorKeyTable == null)
    {
      xorKeyTable = new char[32767];
      int seed = 3;
      for (int i = 0; i < 32767; i++)
      {
        // Each entry depends on the previous seed and on the index, and the modulo keeps every
        // value in 0 to 62.
        seed = (seed + (seed ^ i) + 10) % 63;
        xorKeyTable[i] = (char)seed;
      }
    }
    char[] output = new char[encoded.length()];
    char[] input = encoded.toCharArray();
    // The output array starts zero-filled, so += simply stores the XOR result.
    for (int i = 0; i < encoded.length(); i++) output[i] += (char)(input[i] ^ xorKeyTable[i]);
    return new String(output);
  }
}
