/*
 * Exposes a one-entry list holding a single non-null custom-scalar field, built in the static
 * initializer. Its name goes through decodeString, which XORs each char against a key table built
 * lazily with this class's own constant.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import app.graphql.types.CustomScalarHolder8;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class IdSelections {
    public static char[] keyTable;
    public static final List fields;
    
    // XORs each char with a lazily built key table
    public static String decodeString(String string) {
        if(keyTable==null) {
            keyTable = new char[32767];
            int value = 3;
            for(int i=0; i<32767; i++) {
                // Same scheme as the other selections classes, but the constant 97 gives a table
                // of its own, so a string is read back only by the decodeString of the class it
                // belongs to. Every key stays in 0..62.
                value = (value+(value^i)+97)%63;
                keyTable[i] = (char)(value);
            }
        }
        char[] orig = string.toCharArray();
        char[] result = new char[string.length()];
        char[] keys = keyTable;
        for(int j=0; j<string.length(); j++) {
            result[j] += (char)(orig[j] ^ keys[j]);
        }
        return new String(result);
    }
    
    static {
        // The single field is wrapped in CompiledNotNullType, so it is declared non-null.
        fields = CollectionsKt.listOf(
            (new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType()))).build()
        );
    }
}
