/*
 * Builds queryFields, four root selections: a non-null scalar, an object field whose children come
 * from ArgumentHelper.buildArgumentField, a union field with a scalar and two fragments, and an
 * interface field with two scalars and a fragment that nests a further fragment over
 * ItemSelections.selections. Child lists are created bottom-up, each finished before the builder
 * that consumes it. Every name passes through xorDecode, which fills its key table on first use
 * inside the static block.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.InterfaceTypeHolder6;
import app.graphql.types.ObjectTypeBareNinth;
import app.graphql.types.ObjectTypeWithNode;
import app.graphql.types.UnionOfSixteenTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Compiled selections with object, union and interface fields.
 */
public abstract class NestedQuerySelections {
  /**
   * Kept above the static block so its null initializer runs before the block fills the table.
   */
  public static char[] _decodeTable = null;

  static {
    // Two nullable scalar fields, passed below as the children of the argument-bearing field.
    List<CompiledSelection> _fieldList = CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), CustomScalarHolder56.Companion.getType()).build(),new CompiledField.Builder(xorDecode(""), CustomScalarHolder56.Companion.getType()).build());
    // The argument value is a CompiledVariable, so it comes from the operation's variables, and
    // false marks it as not a key argument; the field builder is passed unbuilt together with
    // _fieldList.
    List<CompiledSelection> argumentFields = ArgumentHelper.buildArgumentField(new CompiledArgument(xorDecode(""), new CompiledVariable(xorDecode("")), false), new CompiledField.Builder(xorDecode(""), ObjectTypeBareNinth.Companion.getObjectType()), _fieldList);
    List<CompiledSelection> _fieldList_2 = CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),new CompiledField.Builder(xorDecode(""), CustomScalarHolder56.Companion.getType()).build());
    List<CompiledSelection> _fieldList_3 = CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build());
    // Union children: one non-null scalar and two fragments, each with a single possible type,
    // drawing on _fieldList_2 and _fieldList_3.
    List<CompiledSelection> _fieldList_4 = CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),new CompiledFragment.Builder(xorDecode(""), CollectionsKt.listOf(xorDecode(""))).selections(_fieldList_2).build(),new CompiledFragment.Builder(xorDecode(""), CollectionsKt.listOf(xorDecode(""))).selections(_fieldList_3).build());
    // Innermost fragment level; it reuses ItemSelections.selections, so that class is initialized
    // before this block completes.
    List<CompiledSelection> _fieldList_5 = CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),new CompiledFragment.Builder(xorDecode(""), CollectionsKt.listOf(xorDecode(""))).selections(ItemSelections.selections).build());
    // Wraps _fieldList_5 in another fragment, giving two fragment levels beneath the interface
    // field.
    List<CompiledSelection> _fieldList_6 = CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build(),new CompiledFragment.Builder(xorDecode(""), CollectionsKt.listOf(xorDecode(""))).selections(_fieldList_5).build());
    // Only this list is kept in a field; the intermediate lists remain reachable solely as
    // children of these four selections.
    queryFields = CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),new CompiledField.Builder(xorDecode(""), ObjectTypeWithNode.Companion.getType()).selections(argumentFields).build(),new CompiledField.Builder(xorDecode(""), UnionOfSixteenTypes.companion.getType()).selections(_fieldList_4).build(),new CompiledField.Builder(xorDecode(""), InterfaceTypeHolder6.Companion.getInterfaceType()).selections(_fieldList_6).build());
  }

  // XOR each char with a lazily generated key table
  public static String xorDecode(String in) {
    if (_decodeTable == null) {
        _decodeTable = new char[32767];
        int i = 0;
        char a = 3;
        while (i < 32767) {
            // The added constant here is 35, so the first entry is (3 + 3 + 35) mod 63 = 41.
            _decodeTable[i] = (a = (char)((a + (a ^ i++) + 35)%63));
        }
        }
    char[] out = new char[in.length()];
    int i = 0;
    char[] chArray = in.toCharArray();
    while (i < in.length()) {
      // The index is read before the increment for all three arrays; inputs over 32767 chars run
      // past the table and throw ArrayIndexOutOfBoundsException.
      out[i] += (chArray[i] ^ _decodeTable[i++]);
    }
    return new String(out);
  }

  public static final List<CompiledSelection> queryFields;
}
