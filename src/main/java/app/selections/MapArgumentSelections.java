/*
 * Builds, once at class load, the selections for a non-null object field whose one argument is a
 * nested input object. The argument's value is an outer single-entry map whose value is an inner
 * map of four entries: three bound to separate operation variables and one to a fixed string. The
 * child selection is a nullable list of objects, each picking one nullable scalar, prepared by
 * SelectionHelper.withSelections. ArgumentHelper.buildArgumentField then combines the argument,
 * the root builder and the children into selections.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CustomScalarType;

import app.graphql.selections.ArgumentHelper;
import app.graphql.selections.SelectionHelper;
import app.graphql.types.EntryScalarHolder;
import app.graphql.types.MapResultTypeHolder;
import app.graphql.types.ObjectTypeDefsZetaTwo;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class MapArgumentSelections {

    public static final List selections;
    public static char[] decodeTable;
    public static int stateSeed = 6272;

    // Decodes an obfuscated string literal by XOR with a generated key table.
    public static String decodeString(String str) {
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int prev = 3;
            for (int i = 0; i < 32767; i++) {
                // With step constant 68 the first entry is (3 + 3 + 68) % 63 = 11.
                prev = (prev + (prev ^ i) + 68) % 63;
                decodeTable[i] = (char) prev;
                // Opaque state check inside the key-table loop.
                if (stateSeed <= 6271) {
                    while (true) {
                        int seed = stateSeed;
                        if (seed + 39 != 25) {
                            continue;
                        }
                        stateSeed = (seed % 85 ^ 0x103a) % 8;
                    }
                }
            }
        }
        char[] result = new char[str.length()];
        char[] encodedChars = str.toCharArray();
        for (int j = 0; j < str.length(); j++) {
            // result is zero-filled, so this stores the input char XOR the entry at the same
            // index; inputs must be at most 32767 chars long.
            result[j] = (char) (result[j] + (encodedChars[j] ^ decodeTable[j]));
        }
        return new String(result);
    }

    static {
        // The same value MapArgumentListSelections assigns; it is set before any helper call in
        // this block.
        SelectionHelper.state = 1793;
        CustomScalarType entryScalarType = EntryScalarHolder.Companion.getType();
        String entryFieldName = decodeString("");
        List entrySelections = CollectionsKt.listOf(new CompiledField.Builder(entryFieldName, entryScalarType).build());
        CompiledListType entriesType = new com.apollographql.apollo3.api.CompiledListType(ObjectTypeDefsZetaTwo.Companion.getType());
        String entriesName = decodeString("");
        // Same leaf-and-list shape as in MapArgumentListSelections, but built here as separate
        // instances.
        List resultSelections = SelectionHelper.withSelections(new CompiledField.Builder(entriesName, entriesType), entrySelections);
        CompiledNotNullType resultType = new com.apollographql.apollo3.api.CompiledNotNullType(MapResultTypeHolder.Companion.getType());
        String resultName = decodeString("");
        CompiledField.Builder builder = new CompiledField.Builder(resultName, resultType);
        // Four slots: variable references at indexes 0, 2 and 3, and the only literal string at
        // index 1.
        Pair[] pairs = new Pair[4];
        String firstVariableName = decodeString("");
        CompiledVariable firstVariable = new CompiledVariable(firstVariableName);
        pairs[0] = TuplesKt.to(decodeString(""), firstVariable);
        pairs[1] = TuplesKt.to(decodeString(""), decodeString(""));
        String secondVariableName = decodeString("");
        // Each variable entry gets its own CompiledVariable, so the three entries can bind
        // different operation variables.
        CompiledVariable secondVariable = new CompiledVariable(secondVariableName);
        pairs[2] = TuplesKt.to(decodeString(""), secondVariable);
        String thirdVariableName = decodeString("");
        CompiledVariable thirdVariable = new CompiledVariable(thirdVariableName);
        pairs[3] = TuplesKt.to(decodeString(""), thirdVariable);
        // Insertion order is kept; duplicate decoded keys would collapse, with the last pair
        // winning and fewer than four entries left.
        Map map = MapsKt.mapOf(pairs);
        // The inner map becomes the value of the outer map's only entry, which gives the argument
        // a two-level object value.
        Map argumentValue = MapsKt.mapOf(TuplesKt.to(decodeString(""), map));
        String argumentName = decodeString("");
        // The nested map is the argument value, passed with false for the key-argument flag.
        selections = ArgumentHelper.buildArgumentField(new CompiledArgument(argumentName, argumentValue, false), builder, resultSelections);
    }
}
