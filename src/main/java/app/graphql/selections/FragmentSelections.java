/*
 * Builds, at class load, the tree of Apollo compiled selections for one GraphQL fragment and
 * publishes it in fields. The static block works bottom up. Two scalar fields become the body of
 * an inline fragment. That fragment plus two non-null scalars form the sub-selection of an
 * interface-typed field, and that field closes a six-entry top-level list. Every name comes from
 * decode, so its key table is filled during this initializer.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.InterfaceType;

import types.AliasedScalarHolder;
import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.InterfaceTypeHolder15;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FragmentSelections {
  public static final List fields;

  /**
   * Per-class cache that stays null until the first decode call fills it. Later calls reuse it,
   * and any source longer than its 32767 entries would index past its end.
   */
  public static char[] keyTable;

  // Decodes a string by XOR-ing each char with a lazily built key table.
  public static String decode(String source) {
    if (keyTable == null) {
      keyTable = new char[32767];
      int value = 3;
      for (int i = 0; i < keyTable.length; i ++) {
        // The sum is never negative, so % 63 keeps each entry in 0..62. The XOR below therefore
        // changes only the low six bits of a char.
        value = (value + (value ^ i) + 21) % 63;
        keyTable[i] = (char) value;
      }
    }
    char[] result = new char[source.length()];
    char[] chars = source.toCharArray();
    for (int i = 0; i < source.length(); i ++) {
      // result starts zeroed, so += acts as assignment. Char i pairs with key entry i, so the
      // output length equals the input length.
      result[i] += (char) (chars[i] ^ keyTable[i]);
    }
    return new String(result);
  }

  static {
    CompiledField[] scalarFields = new CompiledField[2];
    CustomScalarType type = CustomScalarHolder8.Companion.getCustomScalarType();
    String name = decode("");
    scalarFields[0] = new CompiledField.Builder(name, type).build();
    CustomScalarType type1 = CustomScalarHolder8.Companion.getCustomScalarType();
    String name1 = decode("");
    scalarFields[1] = new CompiledField.Builder(name1, type1).build();
    List scalarFieldList = CollectionsKt.listOf(scalarFields);

    CompiledSelection[] interfaceSelections = new CompiledSelection[3];
    CompiledNotNullType type2 = new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType());
    String name2 = decode("");
    interfaceSelections[0] = new CompiledField.Builder(name2, type2).build();
    CompiledNotNullType type3 = new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType());
    String name3 = decode("");
    interfaceSelections[1] = new CompiledField.Builder(name3, type3).build();
    List typeConditions = CollectionsKt.listOf(decode(""));
    String name4 = decode("");
    // name4 and the typeConditions list set which runtime types this inline fragment matches.
    // scalarFieldList is read only for those types.
    interfaceSelections[2] = new CompiledFragment.Builder(name4, typeConditions).selections(scalarFieldList).build();
    List interfaceSelectionList = CollectionsKt.listOf(interfaceSelections);

    CompiledField[] fragmentFields = new CompiledField[6];
    CustomScalarType type4 = AliasedScalarHolder.Companion.getType();
    String name5 = decode("");
    fragmentFields[0] = new CompiledField.Builder(name5, type4).alias(decode("")).build();
    CompiledNotNullType type5 = new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType());
    String name6 = decode("");
    fragmentFields[1] = new CompiledField.Builder(name6, type5).build();
    CustomScalarType type6 = CustomScalarHolder56.Companion.getType();
    String name7 = decode("");
    fragmentFields[2] = new CompiledField.Builder(name7, type6).build();
    CustomScalarType type7 = CustomScalarHolder8.Companion.getCustomScalarType();
    String name8 = decode("");
    fragmentFields[3] = new CompiledField.Builder(name8, type7).build();
    CustomScalarType type8 = CustomScalarHolder56.Companion.getType();
    String name9 = decode("");
    fragmentFields[4] = new CompiledField.Builder(name9, type8).build();
    InterfaceType type9 = InterfaceTypeHolder15.Companion.getInterfaceType();
    String name10 = decode("");
    // Only this entry nests, because an interface-typed field needs a sub-selection, which
    // interfaceSelectionList supplies.
    fragmentFields[5] = new CompiledField.Builder(name10, type9).selections(interfaceSelectionList).build();
    // Assigned last, after every nested list exists. RootSelections reads it as the body of one of
    // its fragments.
    fields = CollectionsKt.listOf(fragmentFields);
  }
}
