/*
 * Builds the compiled selection for one nullable union-typed field whose single argument is an
 * object value mapping two names to two operation variables. The field builder, that argument and
 * a child list go to ArgumentHelper.buildArgumentField, whose result becomes selections. The
 * children are a non-null leaf and three type-conditioned fragments. The first wraps a nullable
 * object field via SelectionHelper.withSelections and nests PhotoSelections.rootSelections in its
 * own fragment. The second selects two non-null leaves of one custom scalar, and the third selects
 * a single nullable leaf. SelectionHelper.state is set first, and names come from decodeString.
 */
package app.selections;

import app.graphql.selections.PhotoSelections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.ObjectTypeBareFifteenth;
import app.graphql.types.UnionOfFourTypes;
import app.graphql.selections.ArgumentHelper;
import app.graphql.selections.SelectionHelper;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class SearchSelections {
  
  public static final List selections;
  
  static {
    // Set before any builder or helper call in the next statement, matching the value
    // NodeSelections and UnionSelections2 assign.
    SelectionHelper.state = 1793;
    // mapOf keeps the pairs in the given order. If both decoded keys were equal, the later pair's
    // variable would replace the earlier one, leaving a one-entry map. Reading
    // PhotoSelections.rootSelections initializes that class during this block.
    selections = ArgumentHelper.buildArgumentField(new CompiledArgument(decodeString(""), MapsKt.mapOf((Pair)TuplesKt.to(decodeString(""), new CompiledVariable(decodeString(""))), (Pair)TuplesKt.to(decodeString(""), new CompiledVariable(decodeString("")))), false), new CompiledField.Builder(decodeString(""), UnionOfFourTypes.companion.getUnionType()), CollectionsKt.listOf(new CompiledSelection[] { 
        new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(SelectionHelper.withSelections(new CompiledField.Builder(decodeString(""), ObjectTypeBareFifteenth.Companion.getObjectType()), CollectionsKt.listOf(new CompiledSelection[] {
              new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),
              new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(PhotoSelections.rootSelections).build()}))).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build(), new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build())).build(), 
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType()).build())).build()}));
  }
  
  /**
   * Filled by the first decodeString call, which happens inside the static block above; the
   * declaration has no initializer to clear it.
   */
  public static char[] xorKeyTable;
  
  public static String decodeString(String encoded) {
      // Lazily builds the XOR key table on first use.
      if (xorKeyTable == null) {
          // Inputs longer than 32767 characters run past this table and throw
          // ArrayIndexOutOfBoundsException.
          xorKeyTable = new char[32767];
          char newXorChar = 3;
          for (int i = 0; i < 32767; i++) {
              // With % 63, every key falls in 0..62, and the constant added here gives this class
              // its own table.
              newXorChar = ((char) ((newXorChar + (newXorChar ^ i) + 64) % 63));
              xorKeyTable[i] = newXorChar;
          }
      }
      char[] chars = new char[encoded.length()];
      char[] encodedC = encoded.toCharArray();
      for (int i = 0; i < encoded.length(); i++) {
          char chars2 = encodedC[i];
          // Starting from a zero-filled array makes += equivalent to assignment; each output
          // character depends only on its input character and its position.
          chars[i] += (char) (chars2 ^ xorKeyTable[i]);
      }
      return new String(chars);
  }
}
