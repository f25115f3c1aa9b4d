/*
 * Builds, once at class load, a fixed list of Apollo compiled selections: one non-null scalar
 * field followed by four inline fragments. Each fragment takes its sub-selections from a list that
 * another selections class exposes as a static field. Every field name and type condition first
 * passes through decodeString, which XORs each char against a key table built on the first call
 * and cached in keyTable.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CustomScalarHolder56;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FragmentSelections2 {
    public static char[] keyTable;
    public static final List selections;
    
    // XORs each char with a lazily built key table
    public static String decodeString(String string) {
        // The table is filled only on the first call, and every later call reuses it; because it
        // is a public static field, code that sets it to another array changes all later results.
        if(keyTable==null) {
            keyTable = new char[32767];
            int value = 3;
            for(int i=0; i<32767; i++) {
                // Each key depends on the previous key and on the index. The sum is never
                // negative, so %63 keeps every key in 0..62, and the XOR below changes only the
                // low six bits of a char.
                value = (value+(value^i)+9)%63;
                keyTable[i] = (char)(value);
            }
        }
        char[] orig = string.toCharArray();
        char[] result = new char[string.length()];
        char[] keys = keyTable;
        // result starts zero-filled, so += acts as plain assignment. Keys are indexed by position,
        // so an input longer than 32767 chars throws ArrayIndexOutOfBoundsException.
        for(int j=0; j<string.length(); j++) {
            result[j] += (char)(orig[j] ^ keys[j]);
        }
        return new String(result);
    }
    
    static {
        // Reading ThreadSelections.fields and the other lists below runs those classes' static
        // initializers first if they have not run yet, so those lists are built before this one.
        selections = CollectionsKt.listOf(
            (new CompiledSelection[]{
                   (new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType()))).build(),
                   (new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString("")))).selections(ThreadSelections.fields).build(),
                   (new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString("")))).selections(SearchSelections2.fields).build(),
                   (new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString("")))).selections(SearchSelections.root).build(),
                   (new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString("")))).selections(FeedSelections.rootSelections).build()
                }));
    }
    }
