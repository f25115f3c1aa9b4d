/*
 * Turns encoded constants into strings by XORing each char with a key table that is built once, on
 * the first call. The table has 0x7FFF entries, so an input longer than that throws
 * ArrayIndexOutOfBoundsException.
 */
package app.http;

import app.msl.core.MslSessionBase;

// Decodes the encoded string constants of this package.
public final class StringDecoder extends ResponseExecutor {
   public static char[] key; // decode key
   public static String decodeString(String encodedString) {
      if (key == null) {
         key = new char[0x7FFF];
         int currentKeyChar = 0x03; // initial key char
         for (int n = 0; n < 0x7FFF; n++) {
            // Each entry depends on the previous one and on its index. The sum is never negative,
            // so after % 0x3F every entry lies between 0 and 62.
            currentKeyChar = (currentKeyChar + (currentKeyChar ^ n) + 0x30) % 0x3F;
            key[n] = (char) currentKeyChar;
         }
      }
      char[] resultStr = new char[encodedString.length()];
      char[] chars = encodedString.toCharArray();
      for (int i = 0; i < encodedString.length(); i++) {
         resultStr[i] += (char) (chars[i] ^ key[i]);
      }
      return new String(resultStr);
   }

   public StringDecoder(MslSessionBase ctx) {
      super(ctx);
   }

}
