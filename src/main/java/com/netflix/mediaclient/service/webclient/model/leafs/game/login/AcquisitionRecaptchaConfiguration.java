/*
 * Gson model for a recaptcha setup, a site key and a timeout in milliseconds, whose toString lays
 * them out between two labels. The labels come from this class's own decodeString, called from the
 * static initializer, so the decode table is built when the class loads rather than on a later
 * call.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game.login;

import com.google.gson.annotations.SerializedName;

import text.TextFormatter;

public class AcquisitionRecaptchaConfiguration {
   public static char[] decodeTable;
   static String labelSuffix;
   @SerializedName("timeoutMs")
   public int timeoutMs;
   @SerializedName("siteKey")
   public String siteKey;
   static String labelSiteKey;

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder(labelSiteKey)).append(this.siteKey).append(labelSuffix);
      // The int goes to TextFormatter.appendInt together with a closing '}' instead of being
      // appended here.
      return TextFormatter.appendInt(builder, this.timeoutMs, '}');
   }

   public static void initLabels(boolean repeat) {
      if(repeat) {
         initLabels(false);
      }

      labelSiteKey = decodeString("");
      labelSuffix = decodeString("");
   }

   // Decodes a string by XOR with a lazily generated key table.
   public static String decodeString(String encoded) {
      char[] table = decodeTable;
      if(table == null) {
         decodeTable = new char[32767];
         int key = 3;

         for(int index = 0; index < 32767; ++index) {
            // Adding 41 is what sets this table apart from the other decoders; the modulo keeps
            // each entry between 0 and 62.
            key = (key + (key ^ index) + 41) % 63;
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

   static {
      initLabels(false);
   }
}
