/*
 * Describes a two-entry Apollo compiled selection list made only of plain CompiledField builders,
 * with no static block or helper class. The first entry is a nullable object field with four
 * children: a non-null leaf, a nullable object with two non-null leaves, and two nullable objects
 * of one type that each select the same three-leaf shape. The second entry is a nullable list of
 * non-null objects with three children: a nullable leaf, a non-null leaf, and a nullable interface
 * field with one leaf. Every name comes from decodeString.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.InterfaceBareThird;
import app.graphql.types.ObjectTypeBareEleventh;
import app.graphql.types.ObjectTypeHolder26;
import app.graphql.types.ObjectTypeHolderD;
import app.graphql.types.ObjectTypeWithListD;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PageSelections {
  
  /**
   * Built in a field initializer during class initialization, before code outside the class can
   * read selections. decodeString works this early because it builds xorKeyTable on its first
   * call.
   */
  public static final List selections = CollectionsKt.listOf(
      new CompiledField.Builder(decodeString(""), ObjectTypeHolderD.Companion.getType()).selections(CollectionsKt.listOf(
          new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),
          new CompiledField.Builder(decodeString(""), ObjectTypeHolder26.Companion.getObjectType()).selections(CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder35.Companion.getCustomScalarType())).build())).build(),
          new CompiledField.Builder(decodeString(""), ObjectTypeBareEleventh.Companion.getObjectType()).selections(CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), CustomScalarHolder35.Companion.getCustomScalarType()).build(), new CompiledField.Builder(decodeString(""), CustomScalarHolder35.Companion.getCustomScalarType()).build(), new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType()).build())).build(),
          new CompiledField.Builder(decodeString(""), ObjectTypeBareEleventh.Companion.getObjectType()).selections(CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), CustomScalarHolder35.Companion.getCustomScalarType()).build(), new CompiledField.Builder(decodeString(""), CustomScalarHolder35.Companion.getCustomScalarType()).build(), new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType()).build())).build())).build(),
      new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(ObjectTypeWithListD.companion.getObjectType()))).selections(CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType()).build(), new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledField.Builder(decodeString(""), InterfaceBareThird.Companion.getType()).selections(CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType()).build())).build())).build());
  
  /**
   * Declared after selections without an initializer, so the table created while selections is
   * being initialized is not overwritten with null.
   */
  public static char[] xorKeyTable;
  
  public static String decodeString(String encoded) {
      // Lazily builds the XOR key table on first use.
      if (xorKeyTable == null) {
          // Keys exist for indexes 0 through 32766 only; longer input throws
          // ArrayIndexOutOfBoundsException.
          xorKeyTable = new char[32767];
          char newXorChar = 3;
          for (int i = 0; i < 32767; i++) {
              // Mixing the previous key with the index and reducing % 63 keeps every key in 0..62,
              // and this class's constant makes its table distinct from the other classes' tables.
              newXorChar = ((char) ((newXorChar + (newXorChar ^ i) + 90) % 63));
              xorKeyTable[i] = newXorChar;
          }
      }
      char[] chars = new char[encoded.length()];
      char[] encodedC = encoded.toCharArray();
      // The loop runs once per input character, so the result length always matches the input
      // length.
      for (int i = 0; i < encoded.length(); i++) {
          char chars2 = encodedC[i];
          // chars is zero-filled on creation, so += here acts as a plain store of the XOR result.
          chars[i] += (char) (chars2 ^ xorKeyTable[i]);
      }
      return new String(chars);
  }
}
