/*
 * Builds a three-field Apollo selection set out of nested local lists. Leaf lists are built first,
 * then the fragments that embed them, and the top-level fields last. Java requires this order
 * because each list is a local used by a later one. Parts come from ObjectFields, ChildFieldList
 * and TitleSelections, and from ArgumentHelper.buildArgumentField, which wraps an aliased field
 * taking a variable argument. Names go through decodeThreadString, which fills keyTableThread on
 * its first call inside this static block.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.EnumConstantsQ1;
import app.graphql.types.InterfaceTypeHolder6;
import app.graphql.types.ObjectTypeBareNinth;
import app.graphql.types.ObjectTypeHolder34;
import app.graphql.types.ObjectTypeWithNode;
import app.graphql.types.ScalarTypeHolderA2;
import app.graphql.types.UnionOfSixteenTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ThreadSelections {
  public static char[] keyTableThread;

  public static final List fields;

  static {
    // Three nullable leaf fields with no sub-selections. This list becomes the per-item selections
    // of the list field in the next list.
    List mediaFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeThreadString(""), CustomScalarHolder35.Companion.getCustomScalarType()).build(), new CompiledField.Builder(decodeThreadString(""), CustomScalarHolder56.Companion.getType()).build(), new CompiledField.Builder(decodeThreadString(""), ScalarTypeHolderA2.Companion.getType()).build()});
    // Four scalar fields, where the first three are non-null and the fourth is nullable. The last
    // field is a CompiledListType of ObjectTypeHolder34 with no non-null wrapper, so both the list
    // and its items may be null.
    List recommendationFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeThreadString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder35.Companion.getCustomScalarType())).build(), new CompiledField.Builder(decodeThreadString(""), new com.apollographql.apollo3.api.CompiledNotNullType(EnumConstantsQ1.INSTANCE.getType())).build(), new CompiledField.Builder(decodeThreadString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build(), new CompiledField.Builder(decodeThreadString(""), CustomScalarHolder56.Companion.getType()).build(), new CompiledField.Builder(decodeThreadString(""), new com.apollographql.apollo3.api.CompiledListType(ObjectTypeHolder34.Companion.getObjectType())).selections(mediaFields).build()});
    // A non-null scalar, then two single-type fragments. The first fragment selects the list above
    // and the second selects ObjectFields.objectFields. This list is attached to the
    // InterfaceTypeHolder6 field.
    List likesSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeThreadString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledFragment.Builder(decodeThreadString(""), CollectionsKt.listOf(decodeThreadString(""))).selections(recommendationFields).build(), new CompiledFragment.Builder(decodeThreadString(""), CollectionsKt.listOf(decodeThreadString(""))).selections(ObjectFields.objectFields).build()});
    // One fragment with sixteen type-condition strings, all sharing ChildFieldList.fields. This
    // list is attached to the UnionOfSixteenTypes field.
    List likesFragmentSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeThreadString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledFragment.Builder(decodeThreadString(""), CollectionsKt.listOf(new String[]{decodeThreadString(""), decodeThreadString(""), decodeThreadString(""), decodeThreadString(""), decodeThreadString(""), decodeThreadString(""), decodeThreadString(""), decodeThreadString(""), decodeThreadString(""), decodeThreadString(""), decodeThreadString(""), decodeThreadString(""), decodeThreadString(""), decodeThreadString(""), decodeThreadString(""), decodeThreadString("")})).selections(ChildFieldList.fields).build()});
    // This mirrors SearchSelections2's title list: a non-null scalar plus a fragment over
    // TitleSelections.rootSelections. It becomes the aliased field's children.
    List childLikesSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeThreadString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledFragment.Builder(decodeThreadString(""), CollectionsKt.listOf(decodeThreadString(""))).selections(TitleSelections.rootSelections).build()});
    // The alias makes the response key differ from the schema field name.
    CompiledField.Builder aliasedBuilder = new CompiledField.Builder(decodeThreadString(""), ObjectTypeBareNinth.Companion.getObjectType()).alias(decodeThreadString(""));
    // The argument's value is a CompiledVariable, resolved from the operation variables when the
    // query runs.
    List aliasedFieldSelections = ArgumentHelper.buildArgumentField(new CompiledArgument(decodeThreadString(""), new CompiledVariable(decodeThreadString("")), false), aliasedBuilder, childLikesSelections);
    // The top-level fields are an interface, a union and an ObjectTypeWithNode field, and each
    // carries one of the lists above.
    fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeThreadString(""), InterfaceTypeHolder6.Companion.getInterfaceType()).selections(likesSelections).build(), new CompiledField.Builder(decodeThreadString(""), UnionOfSixteenTypes.companion.getType()).selections(likesFragmentSelections).build(), new CompiledField.Builder(decodeThreadString(""), ObjectTypeWithNode.Companion.getType()).selections(aliasedFieldSelections).build()});
  }

  // XOR-decodes an obfuscated string with a lazily built key table.
  public static String decodeThreadString(String string) {
    char[] charArray = keyTableThread;
    int i = 0;
    if (charArray == null) {
      char[] cArray;
      keyTableThread = cArray = new char[32767];
      i = 3;
      for (int j = 0; j < 32767; ++j) {
        // Entry 0 is (3 + 3 + 107) % 63 = 50 and entry 1 is (50 + 51 + 107) % 63 = 19.
        i = (i + (i ^ j) + 107) % 63;
        cArray[j] = (char)i;
      }
    }
    char[] c = new char[string.length()];
    char[] cArray = string.toCharArray();
    for (i = 0; i < string.length(); ++i) {
      int n = i;
      // c[n] begins at 0, so the sum reduces to the input char XOR keyTableThread at the same
      // index.
      c[n] = (char)(c[n] + (char)(cArray[i] ^ keyTableThread[i]));
    }
    return new String(c);
  }
}
