/*
 * Stores and fetches a single sign-on token through the ngp store reached from the agent registry.
 * writeSsoToken stamps a blob with the current time and this app's package name before writing it.
 * readSsoToken gives the store a callback built from this manager and the request time, so the
 * result arrives there rather than as a return value. The constructor resolves the auth and
 * device-auth agents once and keeps them in final fields.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import app.platform.agents.AgentProvider;
import app.platform.agents.AgentRegistry;

import app.drm.session.AuthAgent;

public final class SsoTokenManager {
   public final String packageName;
   public final AgentProvider serviceProvider;
   public final DeviceAuthAgent deviceAuthAgent;
   public final Context context;
   public final AuthAgent authAgent;
   public volatile String token;

   public final void writeSsoToken(String ssoToken) {
      NgpStoreApi.NgpSsoStoreBlob blob = new NgpStoreApi.NgpSsoStoreBlob();
      blob.creationTimeInMs = System.currentTimeMillis();
      blob.ssoToken = ssoToken;
      blob.writer = this.context.getPackageName();
      ((AgentRegistry)this.serviceProvider).ngpStore.writeSsoStore(blob);
   }

   public final void readSsoToken() {
      // Taken before the read is issued and handed to the callback, so it reflects when the
      // request was made, not when the answer comes back.
      long requestTimeMillis = System.currentTimeMillis();
      ((AgentRegistry)this.serviceProvider).ngpStore.readSsoStore(new SsoStoreReadCallback(this, requestTimeMillis));
   }

   public SsoTokenManager(Context context, AgentProvider serviceProvider) {
      this.context = context;
      this.serviceProvider = serviceProvider;
      // The provider must be an AgentRegistry; any other implementation fails here with a
      // ClassCastException, and both token methods make the same cast.
      AgentRegistry registry = (AgentRegistry)serviceProvider;
      // looked up but not kept
      UserAgentImpl userAgent = (UserAgentImpl)registry.getAgent(UserAgent.class);
      this.authAgent = (AuthAgent)registry.getAgent(AuthAgent.class);
      this.packageName = context.getPackageName();
      this.deviceAuthAgent = (DeviceAuthAgent)registry.getAgent(DeviceAuthAgent.class);
   }
}
