/*
 * VolleyError that also carries a StatusCode, with constructors for no detail, a message or a
 * cause. HttpsVolleyRequest and ParsingException decode their static strings through its
 * decodeString, so its lazily built table serves them as well.
 */
package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

public class StatusCodeError extends VolleyError {
   public final StatusCode statusCode;
   public static char[] decodeTable;

   public StatusCodeError(StatusCode statusCode) {
      this.statusCode = statusCode;
   }

   public StatusCodeError(StatusCode statusCode, String message) {
      super(message);
      this.statusCode = statusCode;
   }

   public StatusCodeError(StatusCode statusCode, Throwable cause) {
      super(cause);
      this.statusCode = statusCode;
   }

   // Decodes a string by XOR with a lazily generated key table.
   public static String decodeString(String encoded) {
      char[] table = decodeTable;
      if(table == null) {
         // Built on the first call from any class, with entries between 0 and 62; adding 86 is
         // what sets it apart from the other decoders. Strings longer than 32767 characters would
         // run past the table.
         decodeTable = new char[32767];
         int key = 3;

         for(int index = 0; index < 32767; ++index) {
            key = (key + (key ^ index) + 86) % 63;
            decodeTable[index] = (char)key;
         }
      }

      char[] decoded = new char[encoded.length()];
      char[] chars = encoded.toCharArray();

      for(int index = 0; index < encoded.length(); ++index) {
         decoded[index] = (char)(chars[index] ^ decodeTable[index] + decoded[index]);
      }

      return new String(decoded);
   }
}
