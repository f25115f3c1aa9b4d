/*
 * Builds a feed selection tree with a nullable string, a node object that selects one nullable
 * string, and a list of items. Each item selects a non-null string plus one fragment whose type
 * condition covers seven possible types and whose fields are CommentSelections.fields. Reading
 * this list therefore initializes CommentSelections first.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import types.FeedItemType;
import types.FeedNodeType;
import types.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FeedSelections {
   public static final List rootSelections;

   static {
      List nodeFields = CollectionsKt.listOf(new CompiledField.Builder(decode(""),
              StringScalar.Companion.getType()).build());
      // Kept as a builder and built once, inline, when itemSelections is assembled.
      CompiledField.Builder typenameField = new CompiledField.Builder(decode(""),
              new com.apollographql.apollo3.api.CompiledNotNullType(StringScalar.Companion.getType()));
      // The fragment below applies when an item's runtime type is one of these seven names.
      List possibleTypes = CollectionsKt.listOf(new String[]{decode(""), decode(""),
              decode(""), decode(""), decode(""),
              decode(""), decode("")});
      List itemSelections = CollectionsKt.listOf(new CompiledSelection[]{typenameField.build(),
              new CompiledFragment.Builder(decode(""), possibleTypes).selections(CommentSelections.fields).build()});
      rootSelections = CollectionsKt.listOf(new CompiledField[]{
              new CompiledField.Builder(decode(""), StringScalar.Companion.getType()).build(),
              new CompiledField.Builder(decode(""), FeedNodeType.Companion.getType()).selections(nodeFields).build(),
              new CompiledField.Builder(decode(""), new com.apollographql.apollo3.api.CompiledListType(FeedItemType.Companion.getType()))
                      .selections(itemSelections).build()});
   }

   public static char[] keyTable;

   // XOR-unmasks a string literal using a lazily built key table.
   public static String decode(String str) {
      if (keyTable == null) {
         keyTable = new char[0x7FFF];
         char key = 0x3;
         for(int i = 0; i < 0x7FFF; ++i) {
            // The key never exceeds 62 and the index stays below 0x7FFF, so the sum stays far
            // below the char limit before the mod.
            key = (char) ((key + (key ^ i) + 42) % 63);
            keyTable[i] = key;
         }
      }

      char[] result = new char[str.length()];
      char[] chars = str.toCharArray();

      for(int i = 0; i < str.length(); i++) {
         // There is no explicit cast, so the compound += narrows the int XOR result to char
         // implicitly. result starts as all zeros, so this acts as a plain assignment.
         result[i] += chars[i] ^ keyTable[i];
      }
      return new String(result);
   }
}
