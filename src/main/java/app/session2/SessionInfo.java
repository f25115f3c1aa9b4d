/*
 * Holds a key type, a label and an EcRegistry lookup in final fields. toString assembles them
 * between text pieces that are decoded once when the class loads.
 */
package app.session2;

import app.session.KeyType;

public final class SessionInfo {
   
   static String cLabel;
   public final KeyType mapper;
   public final String      label;
   public final EcRegistry  lookup;
   /**
    * Sized at 32767 entries, so decodeString throws ArrayIndexOutOfBoundsException for input
    * longer than that.
    */
   public static char decodeTable[];
   /** Read by the credential holders to load this class first. */
   public static Object marker;
   static String separator;
   static String aLabel;
   static String footer;
   static String bLabel;
   static String bSuffix;
   static String headerLabel;

static {
      initStrings(false);
   }

   // XORs each char with a lazily built table of values below 63
   public static String decodeString(String encoded) {
      if (decodeTable == null) {
         decodeTable = new char[32767];
         int v = 3;
         for (int i = 0; i < 32767; i++) {
            // v stays non-negative, so the % 63 keeps every entry in 0..62 and only the low six
            // bits of a char can change.
            v = (v + (v ^ i) + 14) % 63;
            decodeTable[i] = (char) v;
         }
      }
      char out[] = new char[encoded.length()];
      char chars[] = encoded.toCharArray();
      for (int i = 0; i < encoded.length(); i++) {
         // out starts zeroed, so += acts as plain assignment, and applying the same XOR twice
         // returns the input.
         out[i] += chars[i] ^ decodeTable[i];
      }
      return new String(out);
   }

   /**
    * true runs the false pass first and then repeats it, so both flags give the same fields.
    */
   public static void initStrings(boolean init) {
      if (init) {
         initStrings(false);
      }
      separator = decodeString("");
      footer = decodeString("");
      bLabel = decodeString("");
      bSuffix = decodeString("");
      aLabel = decodeString("");
      cLabel = decodeString("");
      headerLabel = decodeString("");
   }

   @Override
   public final String toString() {
      // The order is header, lookup name, mapper name, label, footer. lookup and mapper must be
      // non-null, or this throws NullPointerException.
      StringBuilder info = new StringBuilder(headerLabel);
      info.append(new StringBuilder(aLabel).append(this.lookup.name()).append(separator).toString());
      info.append(new StringBuilder(bLabel).append(this.mapper.name()).append(bSuffix).toString());
      info.append(new StringBuilder(cLabel).append(this.label).append(separator).toString());
      info.append(footer);
      return info.toString();
   }

   public SessionInfo(KeyType mapper, String label, EcRegistry lookup) {
      this.mapper = mapper;
      this.label = label;
      this.lookup = lookup;
   }
}
