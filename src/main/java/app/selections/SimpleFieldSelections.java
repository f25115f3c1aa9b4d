/*
 * Builds, once at class load, the selections for a nullable list field of non-null objects that
 * takes one variable-bound argument. Each object selects two non-null scalar fields of the same
 * custom scalar type. The names come from decodeString, and ArgumentHelper.buildArgumentField
 * produces the final list from the argument, the root builder and the two-field child list.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.selections.ArgumentHelper;
import app.graphql.types.CustomScalarHolder3;
import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.ObjectTypeDefsTau;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SimpleFieldSelections {

    public static final List selections;
    public static char[] decodeTable;

    // Decodes an obfuscated string literal by XOR with a generated key table.
    public static String decodeString(String str) {
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int prev = 3;
            for (int i = 0; i < 32767; i++) {
                // With step constant 96 the first entry is (3 + 3 + 96) % 63 = 39.
                prev = (prev + (prev ^ i) + 96) % 63;
                decodeTable[i] = (char) prev;
            }
        }
        char[] result = new char[str.length()];
        char[] encodedChars = str.toCharArray();
        for (int j = 0; j < str.length(); j++) {
            // Each char is XORed with the entry at its own index, so the input length must not
            // exceed the 32767-entry table.
            result[j] = (char) (result[j] + (encodedChars[j] ^ decodeTable[j]));
        }
        return new String(result);
    }

    static {
        CompiledField[] compiledFieldArr = new CompiledField[2];
        // One holder supplies the type for both child fields, so the two scalars always share a
        // scalar type.
        CustomScalarHolder3 scalarHolder = CustomScalarHolder35.Companion;
        CompiledNotNullType firstType = new com.apollographql.apollo3.api.CompiledNotNullType(scalarHolder.getCustomScalarType());
        String firstName = decodeString("");
        compiledFieldArr[0] = new CompiledField.Builder(firstName, firstType).build();
        // Each field gets its own CompiledNotNullType wrapper rather than sharing the first one.
        CompiledNotNullType secondType = new com.apollographql.apollo3.api.CompiledNotNullType(scalarHolder.getCustomScalarType());
        String secondName = decodeString("");
        compiledFieldArr[1] = new CompiledField.Builder(secondName, secondType).build();
        // listOf keeps array order: the first field at index 0, the second at index 1.
        List fieldSelections = CollectionsKt.listOf(compiledFieldArr);
        // Only the element type is non-null, so the list itself may be null.
        CompiledListType listType = new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(ObjectTypeDefsTau.Companion.getType()));
        String fieldName = decodeString("");
        CompiledField.Builder builder = new CompiledField.Builder(fieldName, listType);
        String variableName = decodeString("");
        CompiledVariable variable = new CompiledVariable(variableName);
        String argumentName = decodeString("");
        // The argument's value is a variable reference, passed with false for the key-argument
        // flag.
        selections = ArgumentHelper.buildArgumentField(new CompiledArgument(argumentName, variable, false), builder, fieldSelections);
    }
}
