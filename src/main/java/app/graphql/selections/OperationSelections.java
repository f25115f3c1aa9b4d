/*
 * Builds, at class load, the compiled selection set of a GraphQL operation and stores it in
 * fields. It has four top-level fields. The first is a non-null scalar. The second is an object
 * field with a literal input-object argument and an interface sub-selection. The last two are
 * aliased fields of one object type whose arguments come from operation variables. Each nested
 * list is built before the field that holds it, and SelectionHelper.withSelections wraps one of
 * them.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.InterfaceTypeHolder54;
import app.graphql.types.ObjectTypeBareNinth;
import types.PlainObjectType;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class OperationSelections {
  public static final List fields;

  public static char[] keyTable;

  // Decodes a string by XOR-ing each char with a lazily built key table.
  public static String decode(String source) {
    if (keyTable == null) {
      keyTable = new char[32767];
      int value = 3;
      for (int i = 0; i < keyTable.length; i ++) {
        // The added constant differs from the copies in the sibling selection classes, so each
        // class has its own key sequence. A string therefore decodes correctly only through its
        // own class.
        value = (value + (value ^ i) + 116) % 63;
        keyTable[i] = (char) value;
      }
    }
    char[] result = new char[source.length()];
    char[] chars = source.toCharArray();
    for (int i = 0; i < source.length(); i ++) {
      // result starts zeroed, so += is plain assignment. A source longer than 32767 chars would
      // overrun keyTable.
      result[i] += (char) (chars[i] ^ keyTable[i]);
    }
    return new String(result);
  }

  static {
    // Writes the static that SelectionHelper.decode compares with 0x701. 1793 is that same value,
    // so the branch there that never returns stays untaken for later calls.
    SelectionHelper.state = 1793;
    CompiledField[] interfaceFields = new CompiledField[2];
    CompiledNotNullType type = new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType());
    String name = decode("");
    interfaceFields[0] = new CompiledField.Builder(name, type).build();
    CompiledNotNullType type1 = new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder35.Companion.getCustomScalarType());
    String name1 = decode("");
    interfaceFields[1] = new CompiledField.Builder(name1, type1).build();
    List interfaceFieldList = CollectionsKt.listOf(interfaceFields);
    InterfaceType type2 = InterfaceTypeHolder54.Companion.getType();
    String name2 = decode("");
    // The helper builds the interface field with interfaceFieldList as its body and returns it as
    // a one-element list. That list becomes the sub-selection of operationFields[1].
    List interfaceSelection = SelectionHelper.withSelections(new CompiledField.Builder(name2, type2), interfaceFieldList);

    CompiledField[] firstAliasFields = new CompiledField[2];
    CustomScalarType type3 = CustomScalarHolder56.Companion.getType();
    String name3 = decode("");
    firstAliasFields[0] = new CompiledField.Builder(name3, type3).build();
    CustomScalarType type4 = CustomScalarHolder56.Companion.getType();
    String name4 = decode("");
    firstAliasFields[1] = new CompiledField.Builder(name4, type4).build();
    List firstAliasFieldList = CollectionsKt.listOf(firstAliasFields);

    // Same shape as firstAliasFields but a separate list, since each aliased field below gets its
    // own body.
    CompiledField[] secondAliasFields = new CompiledField[2];
    CustomScalarType type5 = CustomScalarHolder56.Companion.getType();
    String name5 = decode("");
    secondAliasFields[0] = new CompiledField.Builder(name5, type5).build();
    CustomScalarType type6 = CustomScalarHolder56.Companion.getType();
    String name6 = decode("");
    secondAliasFields[1] = new CompiledField.Builder(name6, type6).build();
    List secondAliasFieldList = CollectionsKt.listOf(secondAliasFields);

    CompiledField[] operationFields = new CompiledField[4];
    CompiledNotNullType type7 = new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder35.Companion.getCustomScalarType());
    String name7 = decode("");
    operationFields[0] = new CompiledField.Builder(name7, type7).build();
    ObjectType type8 = PlainObjectType.Companion.getType();
    String name8 = decode("");
    CompiledField.Builder builder = new CompiledField.Builder(name8, type8);
    // The value is a map from one decoded key to one decoded string. This argument is therefore a
    // literal input object fixed at class load, not a variable.
    Map argumentValue = MapsKt.mapOf(TuplesKt.to(decode(""), decode("")));
    String argumentName = decode("");
    operationFields[1] = builder.arguments(CollectionsKt.listOf(new CompiledArgument(argumentName, argumentValue, false)))
        .selections(interfaceSelection).build();
    ObjectType type9 = ObjectTypeBareNinth.Companion.getObjectType();
    String name9 = decode("");
    // operationFields[3] selects the same object type, and distinct aliases keep the two results
    // apart in the response.
    CompiledField.Builder builder1 = new CompiledField.Builder(name9, type9).alias(decode(""));
    String variableName = decode("");
    // Only the variable's name is stored here; its value comes from the operation's variables when
    // the operation runs.
    CompiledVariable variable = new CompiledVariable(variableName);
    String argumentName1 = decode("");
    operationFields[2] = builder1.arguments(CollectionsKt.listOf(new CompiledArgument(argumentName1, variable, false)))
        .selections(firstAliasFieldList).build();
    ObjectType type10 = ObjectTypeBareNinth.Companion.getObjectType();
    String name10 = decode("");
    CompiledField.Builder builder2 = new CompiledField.Builder(name10, type10)
        .alias(decode(""));
    String variableName1 = decode("");
    CompiledVariable variable1 = new CompiledVariable(variableName1);
    String argumentName2 = decode("");
    operationFields[3] = builder2.arguments(CollectionsKt.listOf(new CompiledArgument(argumentName2, variable1, false)))
        .selections(secondAliasFieldList).build();
    // Assigned last, once all four entries are built.
    fields = CollectionsKt.listOf(operationFields);
  }
}
