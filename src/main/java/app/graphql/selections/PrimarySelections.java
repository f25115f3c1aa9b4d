/*
 * Builds, when the class initializes, a flat four-element selection list: a non-null
 * CustomScalarHolder56 field followed by three fragments, one type condition each. The first
 * fragment selects a non-null CustomScalarHolder8 field and a non-null CustomScalarHolder35 field,
 * and the other two each select a single non-null CustomScalarHolder56 field. decodeText supplies
 * every name and, beyond the shared XOR step, runs a seed loop that the output does not depend on.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.CustomScalarHolder8;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PrimarySelections {
    public static char[] keyTable = null;
    /**
     * Public and mutable, so code outside this class can change it; while it stays 2012 the loop
     * inside decodeText is skipped.
     */
    public static int seed = 2012;
    /**
     * Unlike the sibling lists, this one reuses no other class's selections, so building it
     * triggers no other selection class to initialize.
     */
    public static final List<CompiledSelection> _root_field_names = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledFragment.Builder(decodeText(""), CollectionsKt.listOf(decodeText(""))).selections(CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build(), new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder35.Companion.getCustomScalarType())).build()})).build(), new CompiledFragment.Builder(decodeText(""), CollectionsKt.listOf(decodeText(""))).selections(CollectionsKt.listOf(new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build())).build(), new CompiledFragment.Builder(decodeText(""), CollectionsKt.listOf(decodeText(""))).selections(CollectionsKt.listOf(new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build())).build()});

    // XOR-decodes an obfuscated literal against a lazily built key table
    public static String decodeText(String str) {
        if (keyTable == null) {
            keyTable = new char[Short.MAX_VALUE];
            int iMod = 3;
            for (int i = 0; i < 32767; i++) {
                // e.g. i=0 gives (3+3+85)%63=28, then i=1 gives
                // (28+(28^1)+85)%63=(28+29+85)%63=16.
                iMod = ((iMod + (iMod ^ i)) + 85) % 63;
                keyTable[i] = (char) iMod;
            }
        }
        char[] cArr = new char[str.length()];
        char[] charArray = str.toCharArray();
        for (int i2 = 0; i2 < str.length(); i2++) {
            cArr[i2] = (char) (cArr[i2] + (charArray[i2] ^ keyTable[i2]));
            // only advances the seed state; the decoded text does not depend on it
            if (seed != 2012) {
                // The branches key off seed+65, e.g. seed 3 gives 68 and multiplies seed by 41
                // before testing again.
                while (true) {
                    int i3 = seed + 65;
                    // Only the 257 and 344 branches break out of the loop; the 68 and 86 branches
                    // rewrite seed and loop back to test the new value.
                    if (i3 == 68) {
                        seed *= 41;
                    } else if (i3 == 86) {
                        seed = ((seed + seed) >> 100) ^ 1597;
                    } else if (i3 == 257) {
                        seed = (seed >> 12) ^ 3950;
                        break;
                    } else if (i3 == 344) {
                        seed >>= 32;
                        break;
                    }
                }
            }
        }
        return new String(cArr);
    }
}
