/*
 * Wraps one AuthCheckHandler built from the same five constructor arguments and exposes it through
 * the final authCheck field; the two delay values are public, non-final statics.
 */
package belnolor;

import app.platform.agents.AgentProvider;

import com.netflix.nfgsdk.internal.PlatformClientContext;

public final class AuthCheckHolder {
  public final AuthCheckHandler authCheck;
  public static int maxDelayMs = 5688;
  public static int initialDelayMs = 9686;

  public AuthCheckHolder(AgentProvider agentProvider,
      PlatformClientContext clientContext,
      NullableLongAdapter limitStore,
      Strings sessionInfo,
      AuthStore tokenStore) {
    this.authCheck = new AuthCheckHandler(agentProvider, clientContext,
        limitStore, sessionInfo, tokenStore);
  }
}
