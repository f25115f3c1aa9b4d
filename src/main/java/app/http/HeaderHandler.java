/*
 * Receives the header map of an HTTP response and passes up to two chosen headers to the session
 * of the MSL dependencies it was built with. Each header's value list is joined into one string,
 * and the header name is compared, ignoring case, with two names that initStrings sets when the
 * class loads.
 */
package app.http;

import app.drm.session.MslAppDependencies;
import app.session2.MslDependencies;

import java.util.List;
import java.util.Map;

/**
 * HTTP response header handling.
 */
public final class HeaderHandler implements HeaderResponseListener {

   static {
      initStrings(false);
   }

   /**
    * Sets both header names and the separator. The static block calls it with false; a true
    * argument only runs the same assignments twice.
    */
   public static void initStrings(boolean condition) {
      if (condition) initStrings(false);
      HeaderHandler.secondHeaderName = StringDecoder.decodeString("");
      HeaderHandler.headerValueSeparator = StringDecoder.decodeString("");
      HeaderHandler.firstHeaderName = StringDecoder.decodeString("");
   }

   static String firstHeaderName;
   static String secondHeaderName;
   static String headerValueSeparator;
   public final MslDependencies target;
   /**
    * A null map is ignored, and a header whose list is null calls no setter. A list ["a","b"]
    * becomes "a", then the separator, then "b". A null key, such as HttpURLConnection uses for the
    * status line, matches neither name because equalsIgnoreCase returns false for null.
    */
   public final void handleHeaders(Map headers) {
      if (headers == null) return;
      headers.size();
      for (Object keyObj : headers.keySet()) {
         final String key = (String) keyObj;
         List value = (List) headers.get(key);
         String valueStr;
         if (value == null) {
            valueStr = null;
         } else {
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (Object item : value) {
               String str = (String) item;
               if (first) {
                  first = false;
               } else {
                  sb.append(headerValueSeparator);
               }
               sb.append(str);
            }
            valueStr = sb.toString();
         }
         // Both checks run for every key, so a header matching both names would reach both
         // setters.
         if (firstHeaderName.equalsIgnoreCase(key) && valueStr != null) {
            ((MslAppDependencies) target).session.setFirstHeader(valueStr);
         }
         if (secondHeaderName.equalsIgnoreCase(key) && valueStr != null) {
            ((MslAppDependencies) target).session.setSecondHeader(valueStr);
         }
      }
   }

   public HeaderHandler(final MslAppDependencies target) {
      this.target = target;
   }

}
