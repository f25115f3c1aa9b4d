/*
 * Describes a list type with a non-null id, a non-null string and a nullable union field. The
 * union selects a non-null string plus one fragment that covers five possible types and reuses
 * DetailSelections.rootSelections. The first use of this class therefore forces DetailSelections
 * to initialize, along with every class that DetailSelections reads.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import types.IdScalar;
import types.ListUnionType;
import types.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ListSelections {
   public static final List rootSelections;

   static {
      // Built before rootSelections because the union field's builder must receive it.
      List unionSelections = CollectionsKt.listOf(new CompiledSelection[]{new
              CompiledField.Builder(decode(""),
              new com.apollographql.apollo3.api.CompiledNotNullType(StringScalar.Companion.getType())).build(),
              new CompiledFragment.Builder(decode(""), CollectionsKt.listOf(new String[]{decode(""),
                      decode(""), decode(""),
                      decode(""), decode("")})).selections(DetailSelections.rootSelections).build()});
      rootSelections = CollectionsKt.listOf(new CompiledField[]{
              new CompiledField.Builder(decode(""),
                      new com.apollographql.apollo3.api.CompiledNotNullType(IdScalar.Companion.getType())).build(),
              new CompiledField.Builder(decode(""),
                      new com.apollographql.apollo3.api.CompiledNotNullType(StringScalar.Companion.getType())).build(),
              new CompiledField.Builder(decode(""),
                      ListUnionType.Companion.getType()).selections(unionSelections).build()});
   }
   
   public static char[] keyTable;

   // XOR-unmasks a string literal using a lazily built key table.
   public static String decode(String str) {
      if (keyTable == null) {
         keyTable = new char[0x7FFF];
         char var3 = 0x3;
         for(int i = 0; i < 0x7FFF; ++i) {
            // Constant 35 gives this class its own key table; every key lies in 0 to 62.
            var3 = (char) ((var3 + (var3 ^ i) + 35) % 63);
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
