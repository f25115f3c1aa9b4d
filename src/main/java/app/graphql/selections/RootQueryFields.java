/*
 * Builds rootFields: a non-null scalar and an aliased object field whose argument value is a
 * one-entry map and whose children come from SelectionHelper.withSelections. Those children pair
 * an interface-field builder with four selections: two non-null scalars, a fragment with three
 * possible types over _fieldList, and an object field taking a variable argument. Lists are built
 * innermost first, and names come from xorDecode, whose table is filled on its first call.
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
import app.graphql.types.InterfaceTypeHolder54;
import app.graphql.types.ObjectTypeBareNinth;
import app.graphql.types.PlainObjectTypeF;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Compiled selections with an aliased, argument-bearing object field.
 */
public abstract class RootQueryFields {
  /**
   * Stays above the static block so its null initializer does not erase the table the block fills.
   */
  public static char[] _decodeTable = null;

  static {SelectionHelper.state = 1793;
    // A single nullable scalar, used as the child of the three-type fragment below.
    List<CompiledSelection> _fieldList = CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), CustomScalarHolder35.Companion.getCustomScalarType()).build());
    List<CompiledSelection> _fieldList_2 = CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), CustomScalarHolder56.Companion.getType()).build(),new CompiledField.Builder(xorDecode(""), CustomScalarHolder56.Companion.getType()).build());
    // The builder is passed unbuilt with its child list; the last child's CompiledVariable
    // argument is bound from operation variables, and false marks it as not a key argument.
    List<CompiledSelection> _fieldList_3 = SelectionHelper.withSelections(new CompiledField.Builder(xorDecode(""), InterfaceTypeHolder54.Companion.getType()), CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder35.Companion.getCustomScalarType())).build(),new CompiledFragment.Builder(xorDecode(""), CollectionsKt.listOf(xorDecode(""),xorDecode(""),xorDecode(""))).selections(_fieldList).build(),new CompiledField.Builder(xorDecode(""), ObjectTypeBareNinth.Companion.getObjectType()).arguments(CollectionsKt.listOf(new CompiledArgument(xorDecode(""), new CompiledVariable(xorDecode("")), false))).selections(_fieldList_2).build()));
    // alias gives the field a response name apart from its schema name; the argument value here is
    // a literal map built from one TuplesKt.to pair rather than a variable.
    rootFields = CollectionsKt.listOf(new CompiledField.Builder(xorDecode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder35.Companion.getCustomScalarType())).build(),new CompiledField.Builder(xorDecode(""), PlainObjectTypeF.companion.getType()).alias(xorDecode("")).arguments(CollectionsKt.listOf(new CompiledArgument(xorDecode(""), MapsKt.mapOf(TuplesKt.to(xorDecode(""),xorDecode(""))), false))).selections(_fieldList_3).build());
  }

  // XOR each char with a lazily generated key table
  public static String xorDecode(String in) {
    if (_decodeTable == null) {
        _decodeTable = new char[32767];
        int i = 0;
        char a = 3;
        while (i < 32767) {
            // Uses the same added constant, 37, as FragmentSelections3, so both classes build
            // identical tables.
            _decodeTable[i] = (a = (char)((a + (a ^ i++) + 37)%63));
        }
        }
    char[] out = new char[in.length()];
    int i = 0;
    char[] chArray = in.toCharArray();
    while (i < in.length()) {
      // All three arrays consume the index before the increment, keeping input, key and output
      // aligned.
      out[i] += (chArray[i] ^ _decodeTable[i++]);
    }
    return new String(out);
  }

  public static final List<CompiledSelection> rootFields;
}
