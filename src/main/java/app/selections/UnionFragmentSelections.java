/*
 * Builds, once at class load, the selections for a nullable union field with one variable
 * argument. The selection set has a non-null scalar selected for every member plus one inline
 * fragment that covers three possible types. That fragment's children are not built here but taken
 * from PrimarySelections._root_field_names.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.UnionType;

import app.graphql.selections.ArgumentHelper;
import app.graphql.selections.PrimarySelections;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.UnionTypeThreeMembersSecond;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class UnionFragmentSelections {

    public static final List selections;
    public static char[] decodeTable;

    // Decodes an obfuscated string literal by XOR with a generated key table.
    public static String decodeString(String str) {
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int prev = 3;
            for (int i = 0; i < 32767; i++) {
                // With step constant 106 the first entry is (3 + 3 + 106) % 63 = 49.
                prev = (prev + (prev ^ i) + 106) % 63;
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
        CompiledSelection[] unionSelectionArray = new CompiledSelection[2];
        CompiledNotNullType commonFieldType = new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType());
        String commonFieldName = decodeString("");
        unionSelectionArray[0] = new CompiledField.Builder(commonFieldName, commonFieldType).build();
        // Three possible type names, so the fragment applies when the returned member matches any
        // one of them.
        List possibleTypes = CollectionsKt.listOf(new String[]{decodeString(""),
                decodeString(""), decodeString("")});
        String typeCondition = decodeString("");
        // Children come from another class's list, so that class is initialized by this line if it
        // has not been already.
        unionSelectionArray[1] = new CompiledFragment.Builder(typeCondition, possibleTypes).selections(PrimarySelections._root_field_names).build();
        List unionSelections = CollectionsKt.listOf(unionSelectionArray);
        // The union type is used unwrapped, so the root field is nullable.
        UnionType unionType = UnionTypeThreeMembersSecond.Companion.getUnionType();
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
