/*
 * Builds one Apollo compiled field that carries a single argument and its sub-selections, and
 * supplies a decode routine that XORs each char of a string with a lazily filled key table.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ArgumentHelper {
   /**
    * Sets the one argument and the given selections on the builder, builds it, and wraps the
    * result in a list of exactly one field; VariableSelections stores that list directly as its
    * rootSelections.
    */
   public static List buildArgumentField(CompiledArgument argument, CompiledField.Builder builder, List selections) {
      return CollectionsKt.listOf(builder.arguments(CollectionsKt.listOf(argument)).selections(selections).build());
   }
   
   public static char[] keyTable;

   // XOR-unmasks a string literal using a lazily built key table.
   public static String decode(String str) {
      if (keyTable == null) {
         keyTable = new char[0x7FFF];
         char var3 = 0x3;
         for(int i = 0; i < 0x7FFF; ++i) {
            // Each entry is the previous key plus its XOR with the index plus 117, taken mod 63,
            // so every key lies in 0 to 62; DetailSelections uses the same constant and therefore
            // the same table.
            var3 = (char) ((var3 + (var3 ^ i) + 117) % 63);
            keyTable[i] = var3;
         }
      }

      char[] result = new char[str.length()];
      char[] chars = str.toCharArray();

      for(int i = 0; i < str.length(); i++) {
         result[i] += chars[i] ^ keyTable[i];
      }
      return new String(result);
   }
}
