/*
 * Defines a photo selection with a non-null id, a non-null boolean, and a non-null nested object
 * that selects one non-null string. The list is built in a field initializer rather than a static
 * block. The fields declared above it must therefore already hold their values when decode runs.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import types.BooleanScalar;
import types.IdScalar;
import types.PhotoNestedType;
import types.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PhotoSelections {
   /**
    * Declared before rootSelections because static initializers run in textual order, so it
    * already holds 3887 when decode checks it for every key entry.
    */
   public static int seed = 3887;
   /**
    * Declared before rootSelections and left without an initializer, so the table decode fills
    * while the list is built is never reset.
    */
   public static char[] keyTable;
   public static final List rootSelections = CollectionsKt.listOf(new CompiledField.Builder(decode(""),
           new com.apollographql.apollo3.api.CompiledNotNullType(IdScalar.Companion.getType())
   ).build(), new CompiledField.Builder(decode(""),
           new com.apollographql.apollo3.api.CompiledNotNullType(BooleanScalar.Companion.getType())
   ).build(), new CompiledField.Builder(decode(""),
           new com.apollographql.apollo3.api.CompiledNotNullType(PhotoNestedType.Companion.getType())
   ).selections(CollectionsKt.listOf(new CompiledField.Builder(decode(""),
           new com.apollographql.apollo3.api.CompiledNotNullType(StringScalar.Companion.getType())
   ).build())).build());

   // XOR-unmasks a string literal using a lazily built key table.
   public static String decode(String str) {
      if (keyTable == null) {
         keyTable = new char[0x7FFF];
         char var3 = 0x3;
         for(int i = 0; i < 0x7FFF; ++i) {
            // Constant 115 gives this class its own table, with every entry between 0 and 62.
            var3 = (char) ((var3 + (var3 ^ i) + 115) % 63);
            keyTable[i] = var3;
            // Never entered while seed keeps its initial value.
            if ((seed ^ 3887) != 0) {
               label42:
               while(true) {
                  int current = seed;
                  switch(current + 39) {
                     case 27:
                        seed = (current ^ 2256) % 9 * 46;
                        break label42;
                     case 213:
                        break label42;
                     case 247:
                        while(true) {
                           seed = seed * 3 + current;
                        }
                  }
               }

               seed *= 153;
            }
         }
      }

      // Each output char is the input char XORed with the key at the same index, so running decode
      // on its own output restores the input.
      char[] result = new char[str.length()];
      char[] chars = str.toCharArray();

      for(int i = 0; i < str.length(); i++) {
         result[i] += (char) (chars[i] ^ keyTable[i]);
      }
      return new String(result);
   }
}
