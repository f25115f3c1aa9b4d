/*
 * Builds, once at class load, the selections for a nullable union field with one variable
 * argument. The union's selection set holds a non-null scalar selected for every member, followed
 * by two inline fragments, each limited to one possible type. One fragment selects a non-null
 * custom scalar and the other a nullable enum field. The fragment children are built first, then
 * the fragments, then the root builder, which goes to ArgumentHelper.buildArgumentField with them.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.EnumType;
import com.apollographql.apollo3.api.UnionType;

import app.graphql.selections.ArgumentHelper;
import app.graphql.types.ColorKind;
import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.UnionTypeTwoMembers;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class UnionEnumSelections {

    public static final List selections;
    public static char[] decodeTable;

    // Decodes an obfuscated string literal by XOR with a generated key table.
    public static String decodeString(String str) {
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int prev = 3;
            for (int i = 0; i < 32767; i++) {
                // With step constant 79 the first entry is (3 + 3 + 79) % 63 = 22.
                prev = (prev + (prev ^ i) + 79) % 63;
                decodeTable[i] = (char) prev;
            }
        }
        char[] result = new char[str.length()];
        char[] encodedChars = str.toCharArray();
        for (int j = 0; j < str.length(); j++) {
            // Each char is XORed with the entry at its own index, so inputs must be at most 32767
            // chars long.
            result[j] = (char) (result[j] + (encodedChars[j] ^ decodeTable[j]));
        }
        return new String(result);
    }

    static {
        // This holder's type backs both the first fragment's field and the common field, each
        // wrapped non-null.
        CustomScalarTypeHolder scalarHolder = CustomScalarHolder56.Companion;
        CompiledNotNullType firstFragmentType = new com.apollographql.apollo3.api.CompiledNotNullType(scalarHolder.getType());
        String firstFragmentFieldName = decodeString("");
        List firstFragmentSelections = CollectionsKt.listOf(new CompiledField.Builder(firstFragmentFieldName, firstFragmentType).build());
        // The enum type is not wrapped in CompiledNotNullType, so this field may be null in a
        // response.
        EnumType enumType = ColorKind.Companion.getType();
        String enumFieldName = decodeString("");
        List secondFragmentSelections = CollectionsKt.listOf(new CompiledField.Builder(enumFieldName, enumType).build());
        CompiledSelection[] unionSelectionArray = new CompiledSelection[3];
        CompiledNotNullType commonFieldType = new com.apollographql.apollo3.api.CompiledNotNullType(scalarHolder.getType());
        String commonFieldName = decodeString("");
        // Index 0 sits outside any fragment, so it is selected whichever union member is returned.
        unionSelectionArray[0] = new CompiledField.Builder(commonFieldName, commonFieldType).build();
        // One possible type per fragment: its fields apply only when the returned member has that
        // single type name.
        List firstPossibleTypes = CollectionsKt.listOf(decodeString(""));
        String firstTypeCondition = decodeString("");
        unionSelectionArray[1] = new CompiledFragment.Builder(firstTypeCondition, firstPossibleTypes).selections(firstFragmentSelections).build();
        List secondPossibleTypes = CollectionsKt.listOf(decodeString(""));
        String secondTypeCondition = decodeString("");
        unionSelectionArray[2] = new CompiledFragment.Builder(secondTypeCondition, secondPossibleTypes).selections(secondFragmentSelections).build();
        List unionSelections = CollectionsKt.listOf(unionSelectionArray);
        // The union type is used unwrapped, so the root field itself is nullable.
        UnionType unionType = UnionTypeTwoMembers.Companion.getType();
        String unionFieldName = decodeString("");
        CompiledField.Builder builder = new CompiledField.Builder(unionFieldName, unionType);
        String variableName = decodeString("");
        CompiledVariable variable = new CompiledVariable(variableName);
        String argumentName = decodeString("");
        // The argument's value is a variable reference, passed with false for the key-argument
        // flag.
        selections = ArgumentHelper.buildArgumentField(new CompiledArgument(argumentName, variable, false), builder, unionSelections);
    }
}
