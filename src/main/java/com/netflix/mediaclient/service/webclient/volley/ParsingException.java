/*
 * VolleyError whose message is one string set in the static initializer through
 * StatusCodeError.decodeString, so every instance built with the no-argument constructor carries
 * that same message.
 */
package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.VolleyError;

public class ParsingException extends VolleyError {
   public static final int errorCode = 0;
   static String defaultMessage;

   public ParsingException() {
      super(defaultMessage);
   }

   public static void initMessage(boolean repeat) {
      if(repeat) {
         initMessage(false);
      }

      defaultMessage = StatusCodeError.decodeString("");
   }

   static {
      initMessage(false);
   }
}
