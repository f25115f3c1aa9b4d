/*
 * Builds, once during class initialization, a compiled selection list for one field typed by
 * FieldUnionType that takes a variable-bound argument. Its sub-selections are a non-null common
 * scalar and a fragment whose selections are NestedSelections._root_field_names. All names pass
 * through decryptString, which lazily builds and then reuses the decodeKey table.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.CommonScalarType;
import app.graphql.types.FieldUnionType;
import app.graphql.selections.ArgumentHelper;
import app.graphql.selections.NestedSelections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class UnionFieldSelections {
    /**
     * Left null until first use, then 32767 entries, each in 0..62.
     */
    public static char[] decodeKey;

    // Decodes an obfuscated string constant against a lazily built key table.
    public static String decryptString(String str){
        // The key is built once. With an increment of 36, the first step is 3 + 3 + 36 = 42, and
        // 42 % 63 = 42.
        if (decodeKey == null) {
            decodeKey = new char[32767];
            int prev = 3;
            for (int i = 0; i < 32767; i++) {
                prev = ((prev + (prev ^ i)) + 36) % 63;
                decodeKey[i] = (char)prev;
            }
        }
        // Output char i is input char i XOR key entry i. Null input throws at str.length(), and
        // input over 32767 chars throws on the table index.
        char[] obj = new char[str.length()];
        char[] temp = str.toCharArray();
        for (int i = 0; i < str.length(); i++)
            obj[i] += (char)(temp[i] ^ decodeKey[i]);
        return new String(obj);
    }

    /**
     * Raw list, assigned once in the static block.
     */
    public static final List selections;

    static {
        // The fragment reuses NestedSelections._root_field_names directly as its selections,
        // instead of building a nested list here.
        selections = ArgumentHelper.buildArgumentField(new CompiledArgument(decryptString(""), new CompiledVariable(decryptString("")), false), new CompiledField.Builder(decryptString(""), FieldUnionType.Companion.getType()), CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(decryptString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CommonScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder(decryptString(""), CollectionsKt.listOf(decryptString(""))))
                .selections(NestedSelections._root_field_names).build()
        }));
    }
}
