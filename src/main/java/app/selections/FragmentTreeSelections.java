/*
 * Assembles, once at class load, the compiled selection tree for a list-of-union root field with
 * one variable argument. The tree is built bottom-up: leaf scalar lists first, then the object and
 * interface fields that own them, then three inline fragments, and finally the root field, because
 * each builder needs its children's lists before it is built. The root set holds one non-null
 * scalar plus the three fragments. The first fragment nests two object levels, while the second
 * and third share one shape of two scalars and an interface field.
 * ArgumentHelper.buildArgumentField receives the argument, the root builder and the root
 * selections, and its result becomes selections.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import app.graphql.selections.ArgumentHelper;
import app.graphql.types.CustomScalarHolder1;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.InterfaceBareThird;
import app.graphql.types.InterfaceTypeHolderFour;
import app.graphql.types.ObjectTypeDefsKappa;
import app.graphql.types.ObjectTypeHolder323;
import app.graphql.types.UnionTypeDefsDelta;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FragmentTreeSelections {

    public static final List selections;
    public static char[] decodeTable;

    // Decodes an obfuscated string literal by XOR with a generated key table.
    public static String decodeString(String str) {
        // Built lazily on the first decodeString call, which here comes from the static block;
        // with step constant 28 the first entry is (3 + 3 + 28) % 63 = 34.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int prev = 3;
            for (int i = 0; i < 32767; i++) {
                prev = (prev + (prev ^ i) + 28) % 63;
                decodeTable[i] = (char) prev;
            }
        }
        char[] result = new char[str.length()];
        char[] encodedChars = str.toCharArray();
        for (int j = 0; j < str.length(); j++) {
            // Each char is XORed with the table entry at its own index, so inputs must be at most
            // 32767 chars long.
            result[j] = (char) (result[j] + (encodedChars[j] ^ decodeTable[j]));
        }
        return new String(result);
    }

    static {
        // This one holder instance supplies every scalar type taken from CustomScalarHolder56 in
        // this tree.
        CustomScalarTypeHolder scalarHolder = CustomScalarHolder56.Companion;
        CustomScalarType nestedScalarType = scalarHolder.getType();
        String nestedScalarName = decodeString("");
        // Innermost leaf. The field stays nullable because its type is not wrapped in
        // CompiledNotNullType, unlike the scalars beside it.
        List nestedScalarSelections = CollectionsKt.listOf(new CompiledField.Builder(nestedScalarName, nestedScalarType).build());
        CompiledField[] innerObjectFields = new CompiledField[2];
        CompiledNotNullType innerScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(scalarHolder.getType());
        String innerScalarName = decodeString("");
        innerObjectFields[0] = new CompiledField.Builder(innerScalarName, innerScalarType).build();
        ObjectType innerObjectType = ObjectTypeDefsKappa.Companion.getType();
        String innerObjectName = decodeString("");
        // The object field takes the leaf list as its children, so nestedScalarSelections must be
        // built before this line.
        innerObjectFields[1] = new CompiledField.Builder(innerObjectName, innerObjectType).selections(nestedScalarSelections).build();
        List innerObjectSelections = CollectionsKt.listOf(innerObjectFields);
        CompiledField[] firstFragmentFields = new CompiledField[2];
        // A second scalar holder, read through getCustomScalarType rather than getType, supplies
        // the other scalar used in all three fragments.
        CustomScalarHolder1 otherScalarHolder = CustomScalarHolder8.Companion;
        CompiledNotNullType firstFragmentScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(otherScalarHolder.getCustomScalarType());
        String firstFragmentScalarName = decodeString("");
        firstFragmentFields[0] = new CompiledField.Builder(firstFragmentScalarName, firstFragmentScalarType).build();
        ObjectType outerObjectType = ObjectTypeHolder323.Companion.getObjectType();
        String outerObjectName = decodeString("");
        // The outer object owns innerObjectSelections, giving the first fragment a chain of
        // fragment, outer object, inner object and leaf scalar.
        firstFragmentFields[1] = new CompiledField.Builder(outerObjectName, outerObjectType).selections(innerObjectSelections).build();
        List firstFragmentSelections = CollectionsKt.listOf(firstFragmentFields);
        CustomScalarType secondNestedType = scalarHolder.getType();
        String secondNestedName = decodeString("");
        // A fresh one-field list of the same shape as nestedScalarSelections, not a reuse of it.
        List secondNestedSelections = CollectionsKt.listOf(new CompiledField.Builder(secondNestedName, secondNestedType).build());
        CompiledField[] secondFragmentFields = new CompiledField[3];
        CompiledNotNullType secondScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(scalarHolder.getType());
        String secondScalarName = decodeString("");
        secondFragmentFields[0] = new CompiledField.Builder(secondScalarName, secondScalarType).build();
        CompiledNotNullType secondOtherScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(otherScalarHolder.getCustomScalarType());
        String secondOtherScalarName = decodeString("");
        secondFragmentFields[1] = new CompiledField.Builder(secondOtherScalarName, secondOtherScalarType).build();
        InterfaceTypeHolderFour interfaceHolder = InterfaceBareThird.Companion;
        InterfaceType secondInterfaceType = interfaceHolder.getType();
        String secondInterfaceName = decodeString("");
        // The interface field is nullable, and its children are the one-scalar list built just
        // above.
        secondFragmentFields[2] = new CompiledField.Builder(secondInterfaceName, secondInterfaceType).selections(secondNestedSelections).build();
        List secondFragmentSelections = CollectionsKt.listOf(secondFragmentFields);
        CustomScalarType thirdNestedType = scalarHolder.getType();
        String thirdNestedName = decodeString("");
        // The third fragment repeats the second's shape with its own list instances, so either can
        // be changed without touching the other.
        List thirdNestedSelections = CollectionsKt.listOf(new CompiledField.Builder(thirdNestedName, thirdNestedType).build());
        CompiledField[] thirdFragmentFields = new CompiledField[3];
        CompiledNotNullType thirdScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(scalarHolder.getType());
        String thirdScalarName = decodeString("");
        thirdFragmentFields[0] = new CompiledField.Builder(thirdScalarName, thirdScalarType).build();
        CompiledNotNullType thirdOtherScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(otherScalarHolder.getCustomScalarType());
        String thirdOtherScalarName = decodeString("");
        thirdFragmentFields[1] = new CompiledField.Builder(thirdOtherScalarName, thirdOtherScalarType).build();
        InterfaceType thirdInterfaceType = interfaceHolder.getType();
        String thirdInterfaceName = decodeString("");
        thirdFragmentFields[2] = new CompiledField.Builder(thirdInterfaceName, thirdInterfaceType).selections(thirdNestedSelections).build();
        List thirdFragmentSelections = CollectionsKt.listOf(thirdFragmentFields);
        // Root order: the common scalar at index 0, then fragments one to three at indexes 1 to 3.
        CompiledSelection[] rootSelectionArray = new CompiledSelection[4];
        CompiledNotNullType rootScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(scalarHolder.getType());
        String rootScalarName = decodeString("");
        rootSelectionArray[0] = new CompiledField.Builder(rootScalarName, rootScalarType).build();
        // Each fragment lists exactly one possible type, so its fields apply only when the
        // returned union member has that one type name.
        List firstPossibleTypes = CollectionsKt.listOf(decodeString(""));
        String firstTypeCondition = decodeString("");
        rootSelectionArray[1] = new CompiledFragment.Builder(firstTypeCondition, firstPossibleTypes).selections(firstFragmentSelections).build();
        List secondPossibleTypes = CollectionsKt.listOf(decodeString(""));
        String secondTypeCondition = decodeString("");
        rootSelectionArray[2] = new CompiledFragment.Builder(secondTypeCondition, secondPossibleTypes).selections(secondFragmentSelections).build();
        List thirdPossibleTypes = CollectionsKt.listOf(decodeString(""));
        String thirdTypeCondition = decodeString("");
        rootSelectionArray[3] = new CompiledFragment.Builder(thirdTypeCondition, thirdPossibleTypes).selections(thirdFragmentSelections).build();
        List rootSelections = CollectionsKt.listOf(rootSelectionArray);
        // Only the element type is non-null, so the list itself may be null while its elements may
        // not.
        CompiledListType rootType = new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(UnionTypeDefsDelta.Companion.getType()));
        String rootFieldName = decodeString("");
        CompiledField.Builder builder = new CompiledField.Builder(rootFieldName, rootType);
        String variableName = decodeString("");
        CompiledVariable variable = new CompiledVariable(variableName);
        String argumentName = decodeString("");
        // The argument's value is a variable reference, passed with false for the key-argument
        // flag.
        selections = ArgumentHelper.buildArgumentField(new CompiledArgument(argumentName, variable, false), builder, rootSelections);
    }
}
