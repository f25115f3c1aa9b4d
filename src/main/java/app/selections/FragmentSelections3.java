/*
 * Builds a fixed Apollo compiled selection tree once, at class load, and publishes it in
 * selections. The static block first builds three small child lists. It nests them under three
 * type-conditioned fragments placed after a non-null leaf field. It then hands that list, a
 * variable-backed argument and an unbuilt builder for a non-null union-typed field to
 * ArgumentHelper.buildArgumentField. Every field name, argument name and type condition comes from
 * decodeString, which XORs each character with a per-index key from a lazily built table.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.selections.ArgumentHelper;
import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.UnionTypeDefsBeta;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FragmentSelections3 {
  
  public static final List selections;
  
  static {
    // Holds two non-null leaf fields of different custom scalar types; this list becomes the
    // children of the first fragment in list4.
    List list = CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder35.Companion.getCustomScalarType())).build());
    List list2 = CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build());
    List list3 = CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build());
    // The selections keep this order: one non-null leaf, then three fragments whose children come
    // from list, list2 and list3 in turn.
    List list4 = CollectionsKt.listOf((Object[]) new CompiledSelection[] {
      new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),
      new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(list).build(),
      new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(list2).build(),
      new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(list3).build()});
    // Left unbuilt, so ArgumentHelper.buildArgumentField receives the builder itself rather than a
    // finished CompiledField.
    CompiledField.Builder builder = new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(UnionTypeDefsBeta.Companion.getType()));
    // The value is a CompiledVariable, so the argument names an operation variable instead of
    // carrying a literal; the final flag is false.
    CompiledArgument argument = new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false);
    selections = ArgumentHelper.buildArgumentField(argument, builder, list4);
  }
  
  /**
   * This field has no initializer, so the table that decodeString builds while the static block
   * above runs is kept rather than reset to null afterwards.
   */
  public static char[] xorKeyTable;
  
  public static String decodeString(String encoded) {
      // Lazily builds the XOR key table on first use.
      if (xorKeyTable == null) {
          // Any index up to 32766 has a key, so a longer input would throw
          // ArrayIndexOutOfBoundsException in the loop below.
          xorKeyTable = new char[32767];
          char newXorChar = 3;
          for (int i = 0; i < 32767; i++) {
              // Each key depends on the previous key and the index, and % 63 keeps every key in
              // 0..62, so the XOR only ever changes the low six bits of a char.
              newXorChar = ((char) ((newXorChar + (newXorChar ^ i) + 102) % 63));
              xorKeyTable[i] = newXorChar;
          }
      }
      char[] chars = new char[encoded.length()];
      char[] encodedC = encoded.toCharArray();
      for (int i = 0; i < encoded.length(); i++) {
          char chars2 = encodedC[i];
          // chars starts zero-filled, so += stores the XOR result just as plain assignment would;
          // output length always equals input length.
          chars[i] += (char) (chars2 ^ xorKeyTable[i]);
      }
      return new String(chars);
  }
}
