/*
 * Holds a two-field selection list of nullable strings, built in a field initializer whose names
 * are unmasked by this class's decode with key constant 12.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;

import types.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TitleSelections {
   public static final List rootSelections = CollectionsKt.listOf(new CompiledField.Builder(decode(""),
           StringScalar.Companion.getType()).build(), new CompiledField.Builder(decode(""),
           StringScalar.Companion.getType()).build());
   /**
    * Declared after rootSelections without an initializer, so the table decode builds during
    * rootSelections' initializer is kept; an initializer here would run afterward and overwrite
    * it.
    */
   public static char[] keyTable;

   // XOR-unmasks a string literal using a lazily built key table.
   public static String decode(String str) {
      if (keyTable == null) {
         keyTable = new char[0x7FFF];
         char var3 = 0x3;
         for(int i = 0; i < 0x7FFF; ++i) {
            var3 = (char) ((var3 + (var3 ^ i) + 12) % 63);
            keyTable[i] = var3;
         }
      }

      char[] result = new char[str.length()];
      char[] chars = str.toCharArray();

      for(int i = 0; i < str.length(); i++) {
         result[i] += (char) (chars[i] ^ keyTable[i]);
      }
      return new String(result);
   }
}
