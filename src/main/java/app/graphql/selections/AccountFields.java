/*
 * Builds, once at class load, a fixed Apollo selection list of two non-null fields, typed by
 * ScalarTypeHolder and ValueTypeHolder. Each field name comes from decryptString, which XORs its
 * input against a shared table that is built lazily.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.ScalarTypeHolder;
import app.graphql.types.ValueTypeHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AccountFields {
    public static final List<CompiledSelection> fields;
    static {
    // decodeTable is declared below this block and has no initializer, so it is still null here
    // and the first decryptString call builds it.
    fields = CollectionsKt.listOf(
    new CompiledField.Builder(decryptString(""), new com.apollographql.apollo3.api.CompiledNotNullType(ScalarTypeHolder.Companion.getType())).build(),
    new CompiledField.Builder(decryptString(""), new com.apollographql.apollo3.api.CompiledNotNullType(ValueTypeHolder.Companion.getType())).build());
    }
    public static char[] decodeTable;
    public static String decryptString(String input) {
        char[] result, chars;
        if(decodeTable == null) {
            decodeTable = new char[32767];
            int key = 3;
            int position = 0;
            while(position < 32767) {
                // Both operands are non-negative and the modulo keeps every entry in 0..62, so the
                // XOR below changes only the low six bits of each char.
                key = (((key ^ position)) + key + 7) % 63;
                decodeTable[position] = (char)key;
                ++position;
            }
        }
        result = new char[input.length()];
        chars = input.toCharArray();
        int index = 0;
        while(index < input.length()) {
            result[index] += (char)(((char)(chars[index] ^ decodeTable[index])));
            ++index;
        }
        return new String(result);
    }
}
