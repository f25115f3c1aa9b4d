/*
 * A VolleyError for a response that could not be parsed, built from either a message or the
 * underlying cause.
 */
package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.VolleyError;

/** An answer that could not be read. */
public class ParseException extends VolleyError {
   public ParseException(String message) {
      super(message);
   }

   public ParseException(Throwable cause) {
      super(cause);
   }
}
