/*
 * Defines the selection tree for a detail type. Its root selects a non-null string, two non-null
 * ids, two nullable strings, an object field, a union field and five type-conditioned fragments.
 * The object field selects a nullable number and a nullable string. The union field selects a
 * non-null string plus three fragments. Most nested selections reuse other classes'
 * rootSelections, so the first read of this list initializes those classes first, and
 * ListSelections in turn embeds this list in its own union. Names are unmasked by decode, whose
 * key table is built on its first call.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import types.DetailObjectType;
import types.DetailUnionType;
import types.IdScalar;
import types.NumberScalar;
import types.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class DetailSelections {
   /**
    * Final list assigned once in the static block; its order follows the array literal, with plain
    * fields listed before fragments.
    */
   public static final List rootSelections;

   static {
      // Neither field is wrapped in CompiledNotNullType, so both may be null inside the object.
      List objectFields = CollectionsKt.listOf(new CompiledField[]{
              new CompiledField.Builder(
                      decode(""),
                      NumberScalar.Companion.getType()
              ).build(), new CompiledField.Builder(
              decode(""),
              StringScalar.Companion.getType()).build()
      });
      // The union selects a non-null string first, then one fragment per member type, each reusing
      // another class's list rather than copying its fields.
      List unionSelections = CollectionsKt.listOf(new CompiledSelection[]{
              new CompiledField.Builder(decode(""),
                      new com.apollographql.apollo3.api.CompiledNotNullType(StringScalar.Companion.getType())).build(),
              new CompiledFragment.Builder(decode(""),
                      CollectionsKt.listOf(decode(""))).selections(ImageSelections.rootSelections).build(),
              new CompiledFragment.Builder(decode(""),
                      CollectionsKt.listOf(decode(""))).selections(VideoSelections.rootSelections).build(),
              new CompiledFragment.Builder(decode(""),
                      CollectionsKt.listOf(decode(""))).selections(LinkSelections.rootSelections).build()
      });
      // Other classes' rootSelections are read while this block runs, and this list stays null
      // until the assignment completes, so none of those classes may read
      // DetailSelections.rootSelections during its own initialization.
      rootSelections = CollectionsKt.listOf(new CompiledSelection[]{
              new CompiledField.Builder(decode(""),
                      new com.apollographql.apollo3.api.CompiledNotNullType(StringScalar.Companion.getType())).build(),
              new CompiledField.Builder(decode(""),
                      new com.apollographql.apollo3.api.CompiledNotNullType(IdScalar.Companion.getType())).build(),
              new CompiledField.Builder(decode(""),
                      new com.apollographql.apollo3.api.CompiledNotNullType(IdScalar.Companion.getType())).build(),
              new CompiledField.Builder(decode(""), StringScalar.Companion.getType()).build(),
              new CompiledField.Builder(decode(""),
                      DetailObjectType.Companion.getType()).selections(objectFields).build(),
              new CompiledField.Builder(decode(""), StringScalar.Companion.getType()).build(),
              new CompiledField.Builder(decode(""),
                      DetailUnionType.Companion.getType()).selections(unionSelections).build(),
              new CompiledFragment.Builder(decode(""),
                      CollectionsKt.listOf(decode(""))).selections(PostSelections.rootSelections).build(),
              new CompiledFragment.Builder(decode(""),
                      CollectionsKt.listOf(decode(""))).selections(EventSelections.rootSelections).build(),
              new CompiledFragment.Builder(decode(""),
                      CollectionsKt.listOf(decode(""))).selections(PollSelections.rootSelections).build(),
              new CompiledFragment.Builder(decode(""),
                      CollectionsKt.listOf(decode(""))).selections(ArticleSelections.rootSelections).build(),
              new CompiledFragment.Builder(decode(""),
                      CollectionsKt.listOf(decode(""))).selections(ProductSelections.rootSelections).build()
      });
   }

   /**
    * No initializer, so the table decode fills during the static block above survives field
    * initialization.
    */
   public static char[] keyTable;

   // XOR-unmasks a string literal using a lazily built key table.
   public static String decode(String str) {
      if (keyTable == null) {
         keyTable = new char[0x7FFF];
         char var3 = 0x3;
         for(int i = 0; i < 0x7FFF; ++i) {
            var3 = (char) ((var3 + (var3 ^ i) + 117) % 63);
            keyTable[i] = var3;
         }
      }

      // str must be non-null and at most 0x7FFF chars long; otherwise str.length() throws
      // NullPointerException or keyTable[i] throws ArrayIndexOutOfBoundsException.
      char[] result = new char[str.length()];
      char[] chars = str.toCharArray();

      for(int i = 0; i < str.length(); i++) {
         result[i] += (char) (chars[i] ^ keyTable[i]);
      }
      return new String(result);
   }
}
