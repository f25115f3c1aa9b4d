/*
 * Gson model holding an avatar url, plus its own decodeString, whose table differs from the
 * sibling decoders in the constant 91 added per step and in a branch driven by the public static
 * seed.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.annotations.SerializedName;

public class Avatar {
   public static char[] decodeTable;
   public static int seed = 2046;
   @SerializedName("url")
   public String url;

   // Decodes a string by XOR with a lazily generated key table.
   public static String decodeString(String encoded) {
      char[] table = decodeTable;
      if(table == null) {
         // Built only on first use; the modulo 63 keeps every entry between 0 and 62.
         decodeTable = new char[32767];
         int key = 3;

         for(int index = 0; index < 32767; ++index) {
            key = (key + (key ^ index) + 91) % 63;
            decodeTable[index] = (char)key;
            // While seed keeps its initial value 2046, seed ^ 2046 is zero and this branch is
            // skipped, so the table is filled exactly as in the other decoders.
            if((seed ^ 2046) != 0) {
               int previousSeed;
               while(true) {
                  previousSeed = seed;
                  int sum = 39 + previousSeed;
                  if(sum != 44) {
                     if(sum == 153) {
                        break;
                     }

                     if(sum != 242) {
                        continue;
                     }

                     seed = previousSeed * 26 + previousSeed;
                  }

                  seed ^= 3599;
                  break;
               }

               while(true) {
                  seed = (seed + previousSeed) * 71 % 95;
                  seed ^= 3599;
               }
            }
         }
      }

      char[] decoded = new char[encoded.length()];
      char[] chars = encoded.toCharArray();

      for(int index = 0; index < encoded.length(); ++index) {
         // decoded[index] is still zero, so each char is XORed with the table entry alone.
         decoded[index] = (char)(chars[index] ^ decodeTable[index] + decoded[index]);
      }

      return new String(decoded);
   }
}
