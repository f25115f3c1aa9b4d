/*
 * Reacts to UI show and hide events for a ProfileActivityMonitor and refreshes its
 * profile-activated flag on each. Showing the UI while the monitor is busy and the profile is
 * active clears the handled flag and triggers activation. A hide that follows a show may trigger
 * one logout, guarded by that flag. The monitor's uiVisible records the last event, so a hide with
 * no show before it only logs.
 */
package belnolor;

import com.netflix.mediaclient.Log;

import app.ui2.UiVisibilityListener;

class ProfileActivationListener implements UiVisibilityListener {
  final ProfileActivityMonitor owner;

  @Override
  public void onUiShown() {
    ProfileActivityMonitor monitor = owner;
    monitor.profileActivated = monitor.userAgent.isCurrentProfileActivated();

    if (monitor.busy.get() && monitor.profileActivated) {
      // Clearing handled re-arms the logout check in onNetflixUiHidden for the next hide.
      monitor.handled.set(false);
      monitor.performActivate(activateAction);
      if (spinState <= 8926) {
        while (true) {
          int state = spinState;
          int next = state + 26;
          if (next != 83) {
            if (next != 214) {
              continue;
            }
            spinState = state * 92;
            continue;
          }
          spinState = state + state + state;
        }
      }
    } else {
      Object[] logArgs = new Object[1];
      logArgs[0] = monitor.uiVisible;
      Log.debugFormat(logTag, activatedPrefix, logArgs);
    }
    // Set on both branches, so the next hide event treats the UI as shown.
    monitor.uiVisible = true;
  }

  @Override
  public void onNetflixUiHidden() {
    ProfileActivityMonitor monitor = owner;
    monitor.profileActivated = monitor.userAgent.isCurrentProfileActivated();

    Object[] logArgs = new Object[4];
    logArgs[0] = monitor.uiVisible;
    logArgs[1] = monitor.handled.get();
    logArgs[2] = monitor.profileActivated;
    logArgs[3] = monitor.busy.get();
    Log.debugFormat(logTag, uiHiddenPrefix, logArgs);

    if (!monitor.uiVisible) {
      Log.debug(logTag, inactiveMessage);
    } else {
      // getAndSet runs first, so handled becomes true even when the later checks fail. For
      // example, with handled false and busy true, handled becomes true and only the login state
      // is logged, and no hide logs out until onUiShown clears the flag.
      if (!monitor.handled.getAndSet(true)
          && monitor.profileActivated
          && !monitor.busy.get()) {
        monitor.performLogout(logoutAction);
      } else {
        Object[] stateArgs = new Object[2];
        stateArgs[0] = monitor.userAgent.isUserLoggedIn();
        stateArgs[1] = monitor.userAgent.isCurrentProfileActivated();
        Log.debugFormat(logTag, loginStatePrefix, stateArgs);
      }
    }
    monitor.uiVisible = false;
  }

  static String uiHiddenPrefix;
  /**
   * Starts at 8927, one above the bound that onUiShown checks, so its loop runs only if this value
   * is lowered.
   */
  public static int spinState = 8927;
  static String logTag;
  static String activatedPrefix;
  static String activateAction;
  static String logoutAction;
  static String loginStatePrefix;
  static String inactiveMessage;

  static {
    initLogStrings(false);
  }

  public static void initLogStrings(boolean fresh) {
    if (fresh) {
      initLogStrings(false);
    }
    uiHiddenPrefix = StringDecoder.decode("");
    activatedPrefix = StringDecoder.decode("");
    activateAction = StringDecoder.decode("");
    logoutAction = StringDecoder.decode("");
    loginStatePrefix = StringDecoder.decode("");
    logTag = StringDecoder.decode("");
    inactiveMessage = StringDecoder.decode("");
  }

  public ProfileActivationListener(ProfileActivityMonitor monitor) {
    this.owner = monitor;
  }
}
