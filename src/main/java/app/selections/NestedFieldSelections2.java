/*
 * Builds the compiled Apollo selection tree for a three-member union field and stores it in
 * rootFields during class initialization. The static block first makes three one-field scalar
 * lists and wraps each in an object-typed field. It then builds a second group: a non-null
 * DisplayMode field and an interface field that holds one nullable scalar. The two groups become
 * the bodies of two inline fragments, which sit beside a non-null scalar under the root union
 * field. That root field takes three arguments bound to operation variables. Every name comes from
 * decodeString, whose first call builds the shared decodeTable.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

import app.graphql.types.CustomScalarHolder;

import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.DisplayMode;
import app.graphql.types.InterfaceBareThird;
import app.graphql.types.ObjectTypeWithNodeSecond;
import app.graphql.types.PrimaryObjectTypeHolder;
import app.graphql.types.SecondaryObjectTypeHolder;
import app.graphql.types.UnionTypeThreeMembers;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class NestedFieldSelections2 {
    /**
     * Declared before the static block, so this initializer runs first and the first decodeString
     * call sees 2735. The table loop compares it with 2734 after storing each entry.
     */
    public static int guardCounter = 2735;
    /**
     * Null until the first decodeString call fills it. It then holds the 32767 key characters used
     * by every later call.
     */
    public static char[] decodeTable;
    /**
     * Holds a one-element list with the finished root field, assigned as the last step of the
     * static block.
     */
    public static final List rootFields;

    static {
        // This scalar holder supplies the primary field, the nullable interface scalar and the
        // root scalar. secondScalar supplies the secondary and optional fields.
        CustomScalarTypeHolder scalar = app.graphql.types.CustomScalarHolder56.Companion;
        CompiledNotNullType primaryScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(scalar.getType());
        String primaryScalarName = decodeString("");
        List primaryObjectSelections = CollectionsKt.listOf(new CompiledField.Builder(primaryScalarName, primaryScalarType).build());
        CustomScalarHolder.Companion secondScalar = CustomScalarHolder.Companion;
        CompiledNotNullType secondaryScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(secondScalar.getType());
        String secondaryScalarName = decodeString("");
        List secondaryObjectSelections = CollectionsKt.listOf(new CompiledField.Builder(secondaryScalarName, secondaryScalarType).build());
        // Uses the same scalar type as the secondary field, but each field gets its own
        // CompiledNotNullType wrapper.
        CompiledNotNullType optionalScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(secondScalar.getType());
        String optionalScalarName = decodeString("");
        List optionalObjectSelections = CollectionsKt.listOf(new CompiledField.Builder(optionalScalarName, optionalScalarType).build());
        CompiledField[] objectFields = new CompiledField[3];
        CompiledNotNullType primaryObjectType = new com.apollographql.apollo3.api.CompiledNotNullType(PrimaryObjectTypeHolder.Companion.getType());
        String primaryObjectName = decodeString("");
        objectFields[0] = new CompiledField.Builder(primaryObjectName, primaryObjectType).selections(primaryObjectSelections).build();
        CompiledNotNullType secondaryObjectType = new com.apollographql.apollo3.api.CompiledNotNullType(SecondaryObjectTypeHolder.Companion.getType());
        String secondaryObjectName = decodeString("");
        objectFields[1] = new CompiledField.Builder(secondaryObjectName, secondaryObjectType).selections(secondaryObjectSelections).build();
        // Unlike the two object fields above, this type is not wrapped in CompiledNotNullType. The
        // field is therefore nullable, although the scalar inside it is non-null.
        ObjectType optionalObjectType = ObjectTypeWithNodeSecond.Companion.getType();
        String optionalObjectName = decodeString("");
        objectFields[2] = new CompiledField.Builder(optionalObjectName, optionalObjectType).selections(optionalObjectSelections).build();
        List objectFieldList = CollectionsKt.listOf(objectFields);
        // Left unwrapped, so the interface's scalar is nullable, while the root scalar built from
        // the same type is non-null.
        CustomScalarType nullableScalarType = scalar.getType();
        String interfaceScalarName = decodeString("");
        List interfaceSelections = CollectionsKt.listOf(new CompiledField.Builder(interfaceScalarName, nullableScalarType).build());
        CompiledField[] interfaceFields = new CompiledField[2];
        CompiledNotNullType displayModeType = new com.apollographql.apollo3.api.CompiledNotNullType(DisplayMode.Companion.getType());
        String displayModeName = decodeString("");
        interfaceFields[0] = new CompiledField.Builder(displayModeName, displayModeType).build();
        InterfaceType interfaceType = InterfaceBareThird.Companion.getType();
        String interfaceFieldName = decodeString("");
        // The interface field carries the one-entry nullable-scalar list as its selections,
        // nesting it one level below the fragment.
        interfaceFields[1] = new CompiledField.Builder(interfaceFieldName, interfaceType).selections(interfaceSelections).build();
        List interfaceFieldList = CollectionsKt.listOf(interfaceFields);
        // Holds three entries in this order: a non-null scalar, the fragment over the three object
        // fields, and the fragment over the interface fields. The tree keeps this order.
        CompiledSelection[] rootSelections = new CompiledSelection[3];
        CompiledNotNullType rootScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(scalar.getType());
        String rootScalarName = decodeString("");
        rootSelections[0] = new CompiledField.Builder(rootScalarName, rootScalarType).build();
        List objectPossibleTypes = CollectionsKt.listOf(decodeString(""));
        String objectTypeCondition = decodeString("");
        rootSelections[1] = new CompiledFragment.Builder(objectTypeCondition, objectPossibleTypes).selections(objectFieldList).build();
        List interfacePossibleTypes = CollectionsKt.listOf(decodeString(""));
        String interfaceTypeCondition = decodeString("");
        rootSelections[2] = new CompiledFragment.Builder(interfaceTypeCondition, interfacePossibleTypes).selections(interfaceFieldList).build();
        List rootList = CollectionsKt.listOf(rootSelections);
        UnionType rootUnionType = UnionTypeThreeMembers.Companion.getType();
        String rootFieldName = decodeString("");
        CompiledField.Builder rootBuilder = new CompiledField.Builder(rootFieldName, rootUnionType);
        // Each argument pairs a decoded argument name with its own CompiledVariable, so all three
        // values come from operation variables. listOf keeps the index order.
        CompiledArgument[] arguments = new CompiledArgument[3];
        String firstVariableName = decodeString("");
        CompiledVariable firstVariable = new CompiledVariable(firstVariableName);
        String firstArgumentName = decodeString("");
        arguments[0] = new CompiledArgument(firstArgumentName, firstVariable, false);
        String secondVariableName = decodeString("");
        CompiledVariable secondVariable = new CompiledVariable(secondVariableName);
        String secondArgumentName = decodeString("");
        arguments[1] = new CompiledArgument(secondArgumentName, secondVariable, false);
        String thirdVariableName = decodeString("");
        CompiledVariable thirdVariable = new CompiledVariable(thirdVariableName);
        String thirdArgumentName = decodeString("");
        arguments[2] = new CompiledArgument(thirdArgumentName, thirdVariable, false);
        // Unlike the helper-built root fields elsewhere in this package, this one attaches the
        // arguments and selections directly and wraps the result in a one-element list.
        rootFields = CollectionsKt.listOf(rootBuilder.arguments(CollectionsKt.listOf(arguments)).selections(rootList).build());
    }

    // XORs each character with a lazily built key table.
    public static String decodeString(String s) {
        char[] table = decodeTable;
        int i = 0;
        // The table is built only while it is still null. Each pass of the while loop below stores
        // one entry and advances the index by one.
        if (table == null) {
            decodeTable = new char[32767];
            int key = 3;
            int index = 0;
            while (index < 32767) {
                // Adds 68 before taking the modulus, so this table differs from the tables in the
                // other classes here. Entries still stay in 0..62.
                key = (key + (key ^ index) + 68) % 63;
                decodeTable[index] = (char) key;
                index++;
                // With guardCounter at its initial 2735 this test is false, so each pass only
                // stores its entry. The branch runs only if guardCounter has been lowered to 2734
                // or below.
                if (guardCounter <= 2734) {
                    while (true) {
                        int current = guardCounter;
                        int probe = current + 39;
                        int next;
                        step: {
                            if (probe != 46) {
                                if (probe != 82) {
                                    if (probe == 165) {
                                        next = current + current;
                                        break step;
                                    }
                                    if (probe != 227) {
                                        continue;
                                    }
                                } else {
                                    guardCounter = guardCounter % 124 ^ 0xc25;
                                }
                                while (true) {
                                    guardCounter %= 56;
                                    guardCounter = guardCounter % 124 ^ 0xc25;
                                }
                            }
                            next = current + current + current >> 51;
                        }
                        guardCounter = next;
                    }
                }
            }
        }
        // The output has the input's length. Inputs longer than 32767 characters would run past
        // the table and throw.
        char[] decoded = new char[s.length()];
        char[] encoded = s.toCharArray();
        for (; i < s.length(); i++) {
            // The slot starts at zero, so += stores input character i XORed with table entry i.
            decoded[i] += (char) (encoded[i] ^ decodeTable[i]);
        }
        return new String(decoded);
    }
}
