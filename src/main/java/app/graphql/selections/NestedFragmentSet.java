/*
 * Assembles one constant selection tree of eleven top-level fields in the static block. Inner
 * lists are built first because outer fields take them as their selections. The nesting goes from
 * a union field, to fragments, to a field of a second union, to fragments with plain scalar
 * fields. Two lists, for the ParentObject field and the InnerUnion field, come from
 * SelectionHelper.withSelections rather than being built inline. All names pass through
 * decodeFieldName, whose key table is created by the first call made from this block.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.AuxiliaryScalar;
import app.graphql.types.CommonScalar;
import app.graphql.types.IdentifierScalar;
import app.graphql.types.InnerUnion;
import app.graphql.types.OuterUnion;
import app.graphql.types.PairObject;
import app.graphql.types.ParameterizedObject;
import app.graphql.types.ParentObject;
import app.graphql.types.SecondaryScalar;
import app.graphql.types.SimpleObject;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class NestedFragmentSet {
  /**
   * Assigned only once, at the end of the static block, after every nested list it refers to
   * exists.
   */
  public static final List fieldList;
  public static char[] xorKey;

  static {
    // Set before any selection is built, so every SelectionHelper call below sees this value.
    SelectionHelper.state = 1793;
    List parameterizedSelections = CollectionsKt.listOf(new CompiledField.Builder(decodeFieldName(""), CommonScalar.Companion.getType()).build());
    List simpleObjectSelections = CollectionsKt.listOf(new CompiledField.Builder(decodeFieldName(""), CommonScalar.Companion.getType()).build());
    // The helper receives the unbuilt SimpleObject field builder together with the one-field list
    // above. Its result becomes the selection set of the top-level ParentObject field.
    List parentObjectSelections = SelectionHelper.withSelections(new CompiledField.Builder(decodeFieldName(""), SimpleObject.Companion.getType()), simpleObjectSelections);
    // Selections for the inner union's first fragment: two nullable AuxiliaryScalar fields, a
    // nullable CommonScalar, and a non-null SecondaryScalar.
    List firstFragmentSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeFieldName(""), AuxiliaryScalar.Companion.getType()).build(), new CompiledField.Builder(decodeFieldName(""), AuxiliaryScalar.Companion.getType()).build(), new CompiledField.Builder(decodeFieldName(""), CommonScalar.Companion.getType()).build(), new CompiledField.Builder(decodeFieldName(""), new com.apollographql.apollo3.api.CompiledNotNullType(SecondaryScalar.Companion.getType())).build()});
    List secondFragmentSelections = CollectionsKt.listOf(new CompiledField.Builder(decodeFieldName(""), CommonScalar.Companion.getType()).build());
    // The inner union selects a non-null CommonScalar first and then two inline fragments, each
    // with a single possible type. The first fragment uses the four-field list and the second uses
    // the one-field list.
    List innerUnionSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeFieldName(""), new com.apollographql.apollo3.api.CompiledNotNullType(CommonScalar.Companion.getType())).build(), new CompiledFragment.Builder(decodeFieldName(""), CollectionsKt.listOf(decodeFieldName(""))).selections(firstFragmentSelections).build(), new CompiledFragment.Builder(decodeFieldName(""), CollectionsKt.listOf(decodeFieldName(""))).selections(secondFragmentSelections).build()});
    // Wraps the InnerUnion-typed field so that the whole field, and not just its selections,
    // becomes the body of an outer fragment below.
    List innerUnionFieldList = SelectionHelper.withSelections(new CompiledField.Builder(decodeFieldName(""), InnerUnion.Companion.getType()), innerUnionSelections);
    List outerFragmentSelections = CollectionsKt.listOf(new CompiledField.Builder(decodeFieldName(""), CommonScalar.Companion.getType()).build());
    // The first outer fragment embeds the InnerUnion field list, which gives two levels of union
    // and fragment nesting. The second holds one CommonScalar field.
    List outerUnionSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeFieldName(""), new com.apollographql.apollo3.api.CompiledNotNullType(CommonScalar.Companion.getType())).build(), new CompiledFragment.Builder(decodeFieldName(""), CollectionsKt.listOf(decodeFieldName(""))).selections(innerUnionFieldList).build(), new CompiledFragment.Builder(decodeFieldName(""), CollectionsKt.listOf(decodeFieldName(""))).selections(outerFragmentSelections).build()});
    // Both fields of the PairObject selection are non-null CommonScalar.
    List pairObjectSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeFieldName(""), new com.apollographql.apollo3.api.CompiledNotNullType(CommonScalar.Companion.getType())).build(), new CompiledField.Builder(decodeFieldName(""), new com.apollographql.apollo3.api.CompiledNotNullType(CommonScalar.Companion.getType())).build()});
    // The top level is two non-null IdentifierScalar fields, scalar fields, and four object or
    // union fields. Only the ParameterizedObject field takes an argument, one bound to a variable,
    // with false as its last constructor value.
    fieldList = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeFieldName(""), new com.apollographql.apollo3.api.CompiledNotNullType(IdentifierScalar.Companion.getType())).build(), new CompiledField.Builder(decodeFieldName(""), new com.apollographql.apollo3.api.CompiledNotNullType(IdentifierScalar.Companion.getType())).build(), new CompiledField.Builder(decodeFieldName(""), CommonScalar.Companion.getType()).build(), new CompiledField.Builder(decodeFieldName(""), SecondaryScalar.Companion.getType()).build(), new CompiledField.Builder(decodeFieldName(""), SecondaryScalar.Companion.getType()).build(), new CompiledField.Builder(decodeFieldName(""), SecondaryScalar.Companion.getType()).build(), new CompiledField.Builder(decodeFieldName(""), CommonScalar.Companion.getType()).build(), new CompiledField.Builder(decodeFieldName(""), ParameterizedObject.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument(decodeFieldName(""), new CompiledVariable(decodeFieldName("")), false))).selections(parameterizedSelections).build(), new CompiledField.Builder(decodeFieldName(""), ParentObject.Companion.getType()).selections(parentObjectSelections).build(), new CompiledField.Builder(decodeFieldName(""), OuterUnion.Companion.getType()).selections(outerUnionSelections).build(), new CompiledField.Builder(decodeFieldName(""), PairObject.Companion.getType()).selections(pairObjectSelections).build()});
  }

  /**
   * XORs each input char with the same-index key entry, so a second pass restores the input.
   * Strings longer than 32767 chars would overrun the table.
   */
  public static String decodeFieldName(String s) {
    // Builds the XOR key table on first use.
    if (xorKey == null) {
      xorKey = new char[Short.MAX_VALUE];
      int c = 3;
      for (int i = 0; i < 32767; i++) {
        // With 106 the entries begin 49, then (49 + 48 + 106) % 63 = 14. The modulo keeps every
        // entry in 0..62.
        c = (c + (c ^ i) + 106) % 63;
        xorKey[i] = (char) c;
      }
    }
    char[] data = new char[s.length()];
    char[] toCharArray = s.toCharArray();
    for (int i2 = 0; i2 < s.length(); i2++) {
      // data is all zeros at this point, so the sum equals the XOR value.
      data[i2] = (char) (data[i2] + (toCharArray[i2] ^ xorKey[i2]) );
    }
    return new String(data);
  }
}
