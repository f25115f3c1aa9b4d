package app.session2;

import java.util.Objects;

public final class SessionHolder {
   public final SessionInfo session;

   public SessionHolder(SessionInfo session) {
      this.session = session;
   }

   public final SessionInfo getSession(){
      return this.session;
   }

   public final SessionInfo sessionFor(EntriesMapper mapper){
      if(this.session.mapper == mapper){
         Objects.toString(mapper);
         return this.session;
      }else{
         Objects.toString(mapper);
         return null;
      }
   }
}
