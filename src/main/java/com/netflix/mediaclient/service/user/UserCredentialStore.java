/*
 * Holds the current user token for the MSL credential registry, mirrors it into preferences and
 * keeps a cached profile that is dropped whenever the token changes. setToken and
 * clearCachedProfile share the instance lock, while getProfile asks the auth agent whether the
 * cached profile may be returned. initStrings fills the log and preference strings when the class
 * is initialized.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.util.PrefsStore;
import com.netflix.mediaclient.util.StringUtils;

import app.platform.agents.AgentBase;
import app.platform.agents.AgentProvider;
import app.platform.agents.AgentRegistry;

import app.msl.keyx.CacheValue;

import app.drm.session.AuthAgent;
import app.drm.session.DrmSessionAgent;

public final class UserCredentialStore implements MSLUserCredentialRegistry {
   static String emptyToken;
   static String emptyTokenMessage;
   public CacheValue cachedProfile;
   static String logTag;
   public final Context appContext;
   static String toStringMiddle;
   static String toStringPrefix;
   public final AgentProvider serviceProvider;
   static String toStringSuffix;
   public String token;
   static String tokenPrefKey;
   static String validateLogMessage;

   /**
    * A null current token always counts as a change, so null followed by null still clears the
    * profile and removes the stored key. A new value equal to emptyToken clears the profile but is
    * not written, leaving any saved token in preferences.
    */
   public final synchronized void setToken(String newToken) {
      boolean changed;
      compare: {
         String currentToken = this.token;
         if(currentToken != null) {
            if(currentToken.equals(newToken)) {
               changed = false;
               break compare;
            }
         }

         changed = true;
      }

      this.token = newToken;
      if(changed) {
         // clearCachedProfile locks the same object, so calling it here while holding the lock
         // re-enters without blocking.
         this.clearCachedProfile();
         if(newToken == null) {
            Log.warn(logTag, "");
            PrefsStore.removeKey(this.appContext, tokenPrefKey);
         } else if(!emptyToken.equals(newToken)) {
            PrefsStore.putString(this.appContext, tokenPrefKey, newToken);
         }
      }

   }

   /**
    * When the auth agent is ready the cached profile is returned directly. Otherwise a non-blank
    * token the agent has no entry for yields null, while a blank token only logs a warning and
    * still returns the cached profile.
    */
   @Override
   public final CacheValue getProfile() {
      AuthAgent authAgent = (AuthAgent)((AgentRegistry)this.serviceProvider).getAgent(AuthAgent.class);
      if(((AgentBase)authAgent).isReady()) {
         return this.cachedProfile;
      } else {
         String currentToken = this.token;
         if(!StringUtils.isBlank(currentToken)) {
            if(!((DrmSessionAgent)authAgent).hasEntry(currentToken)) {
               return null;
            }

            Log.debug(logTag, validateLogMessage);
         } else {
            Log.warn(logTag, emptyTokenMessage);
         }

         return this.cachedProfile;
      }
   }

   public UserCredentialStore(Context appContext, AgentProvider serviceProvider) {
      this.appContext = appContext;
      this.serviceProvider = serviceProvider;
   }

   /**
    * Passing true runs the assignments twice, once through the nested false call; the static
    * initializer passes false.
    */
   public static void initStrings(boolean repeat) {
      if(repeat) {
         initStrings(false);
      }

      emptyToken = UserAgentImpl.decodeString("");
      tokenPrefKey = UserAgentImpl.decodeString("");
      toStringMiddle = UserAgentImpl.decodeString("");
      validateLogMessage = UserAgentImpl.decodeString("");
      toStringPrefix = UserAgentImpl.decodeString("");
      logTag = UserAgentImpl.decodeString("");
      emptyTokenMessage = UserAgentImpl.decodeString("");
      toStringSuffix = UserAgentImpl.decodeString("");
   }

   @Override
   public final String getToken() {
      return this.token;
   }

   public final synchronized void clearCachedProfile() {
      this.cachedProfile = null;
   }

   @Override
   public final String toString() {
      return (new StringBuilder(toStringPrefix)).append(this.token).append(toStringMiddle).append(this.hashCode()).append(toStringSuffix).toString();
   }

   static {
      initStrings(false);
   }
}
