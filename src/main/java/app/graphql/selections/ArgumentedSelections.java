/*
 * Builds, while the class initializes, a one-element selection list: a field of the
 * ObjectTypeDefsOmega type that takes three arguments, each bound to a variable, and selects a
 * non-null CustomScalarHolder56 field plus a fragment reusing FeedFieldSelections.rootFields.
 * Every name and type condition passes through decodeText, which fills this class's keyTable on
 * its first call.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.ObjectTypeDefsOmega;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ArgumentedSelections {
    /**
     * Declared before the list, so its null initializer runs first; placed after, it would discard
     * the table already filled while the list was built.
     */
    public static char[] keyTable = null;
    public static final List<CompiledSelection> _root_field_names = CollectionsKt.listOf(new CompiledField.Builder(decodeText(""), ObjectTypeDefsOmega.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument(decodeText(""), new CompiledVariable(decodeText("")), false), new CompiledArgument(decodeText(""), new CompiledVariable(decodeText("")), false), new CompiledArgument(decodeText(""), new CompiledVariable(decodeText("")), false)})).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledFragment.Builder(decodeText(""), CollectionsKt.listOf(decodeText(""))).selections(FeedFieldSelections.rootFields).build()})).build());

    // XOR-decodes an obfuscated literal against a lazily built key table
    public static String decodeText(String str) {
        if (keyTable == null) {
            keyTable = new char[Short.MAX_VALUE];
            int iMod = 3;
            for (int i = 0; i < 32767; i++) {
                // Keeps iMod in 0..62, e.g. i=0 gives (3+3+118)%63=61, then i=1 gives
                // (61+(61^1)+118)%63=(61+60+118)%63=50.
                iMod = ((iMod + (iMod ^ i)) + 118) % 63;
                keyTable[i] = (char) iMod;
            }
        }
        char[] cArr = new char[str.length()];
        char[] charArray = str.toCharArray();
        for (int i2 = 0; i2 < str.length(); i2++) {
            // cArr starts zero-filled, so each output char is just the input char XOR the key char
            // at the same index; input longer than 32767 chars would index past keyTable.
            cArr[i2] = (char) (cArr[i2] + (charArray[i2] ^ keyTable[i2]));
        }
        return new String(cArr);
    }
}
