/*
 * Builds one Apollo compiled selection for a nullable union-typed field that takes two
 * variable-backed arguments, and exposes it as selections. Under that field are a non-null leaf
 * and two type-conditioned fragments. The first fragment wraps a non-null object field via
 * SelectionHelper.withSelections, and that field's children reuse ListFieldSelections.listFields
 * inside a nested fragment. The second fragment selects an identifier field with a literal
 * argument, a nullable interface field with one leaf, and another leaf. SelectionHelper.state is
 * assigned before any of this is built, and all names come from decodeString.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.selections.ListFieldSelections;
import app.graphql.selections.SelectionHelper;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.Identifier;
import app.graphql.types.InterfaceBareThird;
import app.graphql.types.ObjectTypeHolderB;
import app.graphql.types.UnionTypeThreeMembersAlt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class NodeSelections {
  
  public static final List selections;
  
  static {
    // Assigned before the tree in the next statement is built, so any helper call below that reads
    // SelectionHelper.state sees this value; SearchSelections and UnionSelections2 assign the same
    // value.
    SelectionHelper.state = 1793;
    // The identifier field's argument is the literal Boolean.TRUE, unlike the two CompiledVariable
    // arguments on the outer field, so its value is fixed rather than supplied per request.
    // Reading ListFieldSelections.listFields here initializes that class while this block runs.
    selections = CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), UnionTypeThreeMembersAlt.Companion.getUnionType()).arguments(CollectionsKt.listOf(new CompiledArgument[] {new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false), new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false)})).selections(CollectionsKt.listOf(new CompiledSelection[] {
        new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(SelectionHelper.withSelections(new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(ObjectTypeHolderB.Companion.getType())), CollectionsKt.listOf(new CompiledSelection[] {
              new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),
              new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(ListFieldSelections.listFields).build()}))).build(),
        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(CollectionsKt.listOf(new CompiledSelection[] {
              new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(Identifier.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument(decodeString(""), Boolean.TRUE, false))).build(),
              new CompiledField.Builder(decodeString(""), InterfaceBareThird.Companion.getType()).selections(CollectionsKt.listOf(new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType()).build())).build(),
              new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build()})).build()})).build());
  }
  
  /**
   * Stays null until the first decodeString call, and it has no initializer that could reset it
   * after the static block.
   */
  public static char[] xorKeyTable;
  
  public static String decodeString(String encoded) {
      // Lazily builds the XOR key table on first use.
      if (xorKeyTable == null) {
          // Only indexes up to 32766 have a key, so longer input fails with
          // ArrayIndexOutOfBoundsException.
          xorKeyTable = new char[32767];
          char newXorChar = 3;
          for (int i = 0; i < 32767; i++) {
              // The constant added here differs from the ones in the other selection classes, so
              // the key tables differ and a string must go through the decodeString of its own
              // class.
              newXorChar = ((char) ((newXorChar + (newXorChar ^ i) + 69) % 63));
              xorKeyTable[i] = newXorChar;
          }
      }
      // The output has exactly the input's length; a null input throws NullPointerException here,
      // after the table exists.
      char[] chars = new char[encoded.length()];
      char[] encodedC = encoded.toCharArray();
      for (int i = 0; i < encoded.length(); i++) {
          char chars2 = encodedC[i];
          // The key index restarts at 0 for every call, so the same character at the same position
          // always decodes the same way.
          chars[i] += (char) (chars2 ^ xorKeyTable[i]);
      }
      // new String copies the array, so later changes to chars cannot affect the result.
      return new String(chars);
  }
}
