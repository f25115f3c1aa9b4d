/*
 * Builds a two-field Apollo selection set. One field is an InterfaceTypeHolder6 interface whose
 * fragment covers ten possible types. The other is an ObjectTypeWithNode field whose child is an
 * aliased field taking a variable argument. Selection lists from FragmentSelections3 and
 * TitleSelections, and the list returned by ArgumentHelper.buildArgumentField, are built before
 * the final list that holds them. Names go through decodeSearchString, backed by keyTableSearch.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.InterfaceTypeHolder6;
import app.graphql.types.ObjectTypeBareNinth;
import app.graphql.types.ObjectTypeWithNode;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SearchSelections2 {
  public static char[] keyTableSearch;

  public static final List fields;

  static {
    // The fragment lists ten type-condition strings in one List, and all ten share
    // FragmentSelections3.fragmentSelections.
    List interfaceSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeSearchString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledFragment.Builder(decodeSearchString(""), CollectionsKt.listOf(new String[]{decodeSearchString(""), decodeSearchString(""), decodeSearchString(""), decodeSearchString(""), decodeSearchString(""), decodeSearchString(""), decodeSearchString(""), decodeSearchString(""), decodeSearchString(""), decodeSearchString("")})).selections(FragmentSelections3.fragmentSelections).build()});
    List titleSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeSearchString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledFragment.Builder(decodeSearchString(""), CollectionsKt.listOf(decodeSearchString(""))).selections(TitleSelections.rootSelections).build()});
    // The alias becomes the response key, so this field's result is stored under a name other than
    // the schema field name.
    CompiledField.Builder aliasedBuilder = new CompiledField.Builder(decodeSearchString(""), ObjectTypeBareNinth.Companion.getObjectType()).alias(decodeSearchString(""));
    // The argument value is a CompiledVariable, so Apollo takes it from the operation's variables
    // at execution rather than from a literal. The list returned here is used as the
    // ObjectTypeWithNode field's selections.
    List aliasedFieldSelections = ArgumentHelper.buildArgumentField(new CompiledArgument(decodeSearchString(""), new CompiledVariable(decodeSearchString("")), false), aliasedBuilder, titleSelections);
    fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeSearchString(""), InterfaceTypeHolder6.Companion.getInterfaceType()).selections(interfaceSelections).build(), new CompiledField.Builder(decodeSearchString(""), ObjectTypeWithNode.Companion.getType()).selections(aliasedFieldSelections).build()
    });
  }

  // XOR-decodes an obfuscated string with a lazily built key table.
  public static String decodeSearchString(String string) {
    char[] charArray = SearchSelections2.keyTableSearch;
    int i = 0;
    if (charArray == null) {
      char[] cArray;
      SearchSelections2.keyTableSearch = cArray = new char[32767];
      i = 3;
      for (int j = 0; j < 32767; ++j) {
        // Entry 0 is (3 + 3 + 69) % 63 = 12 and entry 1 is (12 + 13 + 69) % 63 = 31.
        i = (i + (i ^ j) + 69) % 63;
        cArray[j] = (char)i;
      }
    }
    char[] c = new char[string.length()];
    char[] cArray = string.toCharArray();
    for (i = 0; i < string.length(); ++i) {
      int n = i;
      // Each output char equals the input char XOR the key entry at the same index. Inputs are
      // limited to 32767 chars.
      c[n] = (char)(c[n] + (char)(cArray[i] ^ SearchSelections2.keyTableSearch[i]));
    }
    return new String(c);
  }
}
