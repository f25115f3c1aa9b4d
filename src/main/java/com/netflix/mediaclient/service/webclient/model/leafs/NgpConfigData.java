/*
 * Gson model for the ngp configuration: each instance field is filled from the JSON key named in
 * its SerializedName annotation, and Gson's default rules skip static fields such as decodeTable.
 * It also provides decodeString, which NrmLanguagesData uses for its labels.
 */
package com.netflix.mediaclient.service.webclient.model.leafs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NgpConfigData {
   @SerializedName("consolidated_logging_specification")
   public List<ConsolidatedLoggingSessionSpecification> consolidatedLoggingSpecification;
   @SerializedName("revokedPkgs")
   public List<String> revokedPkgList;
   /**
    * When a key is absent from the JSON, the boolean fields keep Java's default of false.
    */
   @SerializedName("isBlacklisted")
   public boolean isBlacklisted;
   @SerializedName("nrmLanguages")
   public NrmLanguagesData nrmLanguagesData;
   @SerializedName("disableDeviceId")
   public boolean disableDeviceId;
   @SerializedName("disableSso")
   public boolean disableSso;
   public static char[] decodeTable = null;
   @SerializedName("disableSharedLogout")
   public boolean disableSharedLogout;
   @SerializedName("geoCountryCode")
   public String geoCountryCode;

   // Decodes a string by XOR with a lazily generated key table.
   public static String decodeString(String encoded) {
      // The 32767-entry table is built only on the first call; each entry is the running key
      // modulo 63, so it lies between 0 and 62. Longer inputs would index past its end and throw
      // ArrayIndexOutOfBoundsException.
      char[] table = decodeTable;
      if(table == null) {
         decodeTable = new char[32767];
         int key = 3;

         for(int index = 0; index < 32767; ++index) {
            key = (key + (key ^ index) + 64) % 63;
            decodeTable[index] = (char)key;
         }
      }

      char[] decoded = new char[encoded.length()];
      char[] chars = encoded.toCharArray();

      for(int index = 0; index < encoded.length(); ++index) {
         // Addition binds tighter than XOR, and decoded[index] is still zero here, so each output
         // char is the input char XOR the table entry.
         decoded[index] = (char)(chars[index] ^ decodeTable[index] + decoded[index]);
      }

      return new String(decoded);
   }
}
