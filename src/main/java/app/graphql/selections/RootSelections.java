/*
 * Builds, at class load, the top-level compiled selections of a GraphQL operation and stores them
 * in selections. There are three entries. The first is a non-null scalar. The second is an inline
 * fragment that reuses FragmentSelections.fields for twelve type names. The third is an object
 * field taking three variable arguments, whose body nests a list of items and a non-null object.
 * Nested lists are built first, and shared bodies are read from other selection classes, so those
 * classes initialize during this one.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.ObjectType;

import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.CustomScalarHolder56;
import types.ListItemTypeHolder;
import app.graphql.types.ObjectTypeDefsGammaTwo;
import app.graphql.types.ObjectTypeNoInterfacesNinth;
import types.RequiredScalarHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class RootSelections {
  public static final List selections;

  public static char[] keyTable;

  // Decodes a string by XOR-ing each char with a lazily built key table.
  public static String decode(String source) {
    if (keyTable == null) {
      keyTable = new char[32767];
      int value = 3;
      for (int i = 0; i < keyTable.length; i ++) {
        // The constant differs from the other classes' copies, so strings here decode only with
        // this class's table.
        value = (value + (value ^ i) + 39) % 63;
        keyTable[i] = (char) value;
      }
    }
    char[] result = new char[source.length()];
    char[] chars = source.toCharArray();
    for (int i = 0; i < source.length(); i ++) {
      // result starts zeroed, so += is plain assignment. A source longer than keyTable's 32767
      // entries would overrun it.
      result[i] += (char) (chars[i] ^ keyTable[i]);
    }
    return new String(result);
  }

  static {
    CompiledSelection[] itemSelections = new CompiledSelection[2];
    CompiledNotNullType type = new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType());
    String name = decode("");
    itemSelections[0] = new CompiledField.Builder(name, type).build();
    List itemTypeConditions = CollectionsKt.listOf(decode(""));
    String name1 = decode("");
    // Reading ListSelections.rootSelections runs that class's static initializer first if it has
    // not run yet. Its list becomes this fragment's body.
    itemSelections[1] = new CompiledFragment.Builder(name1, itemTypeConditions).selections(ListSelections.rootSelections).build();
    List itemSelectionList = CollectionsKt.listOf(itemSelections);

    // Body of the non-null object field innerFields[2]: two nullable scalars followed by two
    // non-null ones.
    CompiledField[] objectFields = new CompiledField[4];
    CustomScalarType type1 = CustomScalarHolder56.Companion.getType();
    String name2 = decode("");
    objectFields[0] = new CompiledField.Builder(name2, type1).build();
    CustomScalarType type2 = CustomScalarHolder56.Companion.getType();
    String name3 = decode("");
    objectFields[1] = new CompiledField.Builder(name3, type2).build();
    CompiledNotNullType type3 = new com.apollographql.apollo3.api.CompiledNotNullType(RequiredScalarHolder.Companion.getType());
    String name4 = decode("");
    objectFields[2] = new CompiledField.Builder(name4, type3).build();
    CompiledNotNullType type4 = new com.apollographql.apollo3.api.CompiledNotNullType(RequiredScalarHolder.Companion.getType());
    String name5 = decode("");
    objectFields[3] = new CompiledField.Builder(name5, type4).build();
    List objectFieldList = CollectionsKt.listOf(objectFields);

    CompiledField[] innerFields = new CompiledField[3];
    CompiledNotNullType type5 = new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder35.Companion.getCustomScalarType());
    String name6 = decode("");
    innerFields[0] = new CompiledField.Builder(name6, type5).build();
    // The not-null wrapper sits inside the list wrapper, so the list itself may be null but none
    // of its items may be.
    CompiledListType type6 = new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(ListItemTypeHolder.Companion.getType()));
    String name7 = decode("");
    // A list of composite items still needs a sub-selection, which itemSelectionList supplies.
    innerFields[1] = new CompiledField.Builder(name7, type6).selections(itemSelectionList).build();
    CompiledNotNullType type7 = new com.apollographql.apollo3.api.CompiledNotNullType(ObjectTypeNoInterfacesNinth.Companion.getObjectType());
    String name8 = decode("");
    innerFields[2] = new CompiledField.Builder(name8, type7).selections(objectFieldList).build();
    List innerFieldList = CollectionsKt.listOf(innerFields);

    CompiledSelection[] rootSelections = new CompiledSelection[3];
    CompiledNotNullType type8 = new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType());
    String name9 = decode("");
    rootSelections[0] = new CompiledField.Builder(name9, type8).build();
    // Twelve decoded type names. The fragment's body applies to a result only when its runtime
    // type is among them.
    List fragmentTypeConditions = CollectionsKt.listOf(new String[] { decode(""),
        decode(""), decode(""),
        decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""),
        decode(""), decode(""),
        decode("") });
    String name10 = decode("");
    // Reading FragmentSelections.fields triggers that class's initializer, so its list exists
    // before this fragment is built.
    rootSelections[1] = new CompiledFragment.Builder(name10, fragmentTypeConditions).selections(FragmentSelections.fields).build();
    ObjectType type9 = ObjectTypeDefsGammaTwo.Companion.getType();
    String name11 = decode("");
    CompiledField.Builder builder = new CompiledField.Builder(name11, type9);
    // Each argument binds to an operation variable by name, so its value is supplied on each
    // execution, not at class load.
    CompiledArgument[] arguments = new CompiledArgument[3];
    String variableName = decode("");
    CompiledVariable variable = new CompiledVariable(variableName);
    String argumentName = decode("");
    arguments[0] = new CompiledArgument(argumentName, variable, false);
    String variableName1 = decode("");
    CompiledVariable variable1 = new CompiledVariable(variableName1);
    String argumentName1 = decode("");
    arguments[1] = new CompiledArgument(argumentName1, variable1, false);
    String variableName2 = decode("");
    CompiledVariable variable2 = new CompiledVariable(variableName2);
    String argumentName2 = decode("");
    arguments[2] = new CompiledArgument(argumentName2, variable2, false);
    rootSelections[2] = builder.arguments(CollectionsKt.listOf(arguments)).selections(innerFieldList).build();
    // Assigned last, once all three entries exist.
    selections = CollectionsKt.listOf(rootSelections);
  }
}
