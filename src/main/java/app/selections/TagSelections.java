/*
 * Supplies a compiled selection list for a field that takes a variable-bound argument and whose
 * type is a non-null list of non-null members of a three-type union. Besides the non-null scalar,
 * a single inline fragment lists three possible types and takes its selections from
 * ContentSelections.rootSelections, so changes to that list also change what this field selects.
 * Names are produced through decodeTagKey during class initialization.
 */
package app.selections;

import app.graphql.selections.ContentSelections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.selections.ArgumentHelper;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.UnionOfThreeTypesC;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TagSelections {
    /**
     * Null until the first decodeTagKey call, then shared by every later call.
     */
    public static char[] keyTableTag;

    // XORs each character with a lazily generated key table.
    public static String decodeTagKey(String encoded) {
        if (keyTableTag == null) {
            keyTableTag = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                // The modulo keeps each table entry between 0 and 62, whatever the index.
                state = (state + (state ^ i) + 25) % 63;
                keyTableTag[i] = (char) state;
            }
        }
        char[] decoded = new char[encoded.length()];
        char[] raw = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            // Each output character is the XOR of the input character and the table entry at the
            // same position.
            decoded[i] += (raw[i] ^ keyTableTag[i]);
        }
        return new String(decoded);
    }

    /**
     * ContentSelections.rootSelections is read inside this initializer, so ContentSelections is
     * initialized before this list is complete.
     */
    public static final List selectionList = ArgumentHelper.buildArgumentField(
        new CompiledArgument(decodeTagKey(""), new CompiledVariable(decodeTagKey("")), false),
        new CompiledField.Builder(decodeTagKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(UnionOfThreeTypesC.companion.getType())))),
        CollectionsKt.listOf(
            new CompiledField.Builder(decodeTagKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),
            new CompiledFragment.Builder(decodeTagKey(""),
                CollectionsKt.listOf(
                    decodeTagKey(""),
                    decodeTagKey(""),
                    decodeTagKey(""))).selections(ContentSelections.rootSelections).build()
        )
    );
}
