/*
 * Builds, once at class load, the Apollo compiled selections for a single non-null custom-scalar
 * field that takes one argument bound to an operation variable. Every field, variable and argument
 * name comes from decodeString. That method fills the shared decodeTable on its first call and
 * reuses it afterwards, and the static block is its only caller shown here.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.CustomScalarHolder56;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ArgumentFieldSelections {

    /**
     * Set once by the static block to a one-element list; being final, it cannot be replaced after
     * class initialization.
     */
    public static final List selections;
    public static char[] decodeTable;
    public static int stateSeed = 3243;

    // Decodes an obfuscated string literal by XOR with a generated key table.
    public static String decodeString(String str) {
        // The table is built on the first call only and reused by later calls; an input longer
        // than 32767 chars would index past its end.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int prev = 3;
            for (int i = 0; i < 32767; i++) {
                // Each entry depends on the previous entry and the index, and the modulo keeps
                // every entry in 0..62. For i = 0: (3 + (3 ^ 0) + 90) % 63 = 96 % 63 = 33.
                prev = (prev + (prev ^ i) + 90) % 63;
                decodeTable[i] = (char) prev;
                // Opaque state check inside the key-table loop.
                if (stateSeed <= 3242) {
                    int next;
                    while (true) {
                        int seed = stateSeed;
                        int key = seed + 39;
                        if (key != 82) {
                            if (key != 265) {
                                if (key != 304) {
                                    if (key != 350) {
                                        continue;
                                    }
                                    next = seed * 108;
                                    break;
                                }
                            } else {
                                stateSeed = seed * 104 >> 78;
                            }
                            while (true) {
                                stateSeed = stateSeed * 21 + seed >> 47;
                            }
                        }
                        next = seed % 23 % 109 * 87;
                        break;
                    }
                    stateSeed = next;
                }
            }
        }
        char[] result = new char[str.length()];
        char[] encodedChars = str.toCharArray();
        for (int j = 0; j < str.length(); j++) {
            // result starts zero-filled, so the addition just stores the XOR of each input char
            // with the table entry at the same index; an empty input yields an empty string once
            // the table exists.
            result[j] = (char) (result[j] + (encodedChars[j] ^ decodeTable[j]));
        }
        return new String(result);
    }

    static {
        // Wrapping the scalar type in CompiledNotNullType marks the field as non-null in
        // responses.
        CompiledNotNullType fieldType = new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType());
        String fieldName = decodeString("");
        CompiledField.Builder builder = new CompiledField.Builder(fieldName, fieldType);
        String variableName = decodeString("");
        CompiledVariable variable = new CompiledVariable(variableName);
        String argumentName = decodeString("");
        // The argument's value is a variable reference rather than a literal, and false marks it
        // as not a key argument.
        selections = CollectionsKt.listOf(builder.arguments(CollectionsKt.listOf(new CompiledArgument(argumentName, variable, false))).build());
    }
}
