/*
 * Wraps a single SessionInfo and answers lookups by key type: sessionFor returns it only when its
 * mapper matches the requested KeyType, and null otherwise.
 */
package app.session2;

import java.util.Objects;

import app.session.KeyType;
import app.session.SessionState;

public final class SessionHolder implements SessionState {
   public final SessionInfo session;

   public SessionHolder(SessionInfo session) {
      // Must be non-null, because sessionFor reads its mapper.
      this.session = session;
   }

   public final SessionInfo getSession(){
      return this.session;
   }

   @Override
   public final SessionInfo sessionFor(KeyType mapper){
      if(this.session.mapper == mapper){
         Objects.toString(mapper);
         return this.session;
      }else{
         Objects.toString(mapper);
         return null;
      }
   }
}
