/*
 * Defines one compiled selection list for a field that takes a variable-bound argument and whose
 * type is a four-member union. Besides a non-null scalar, a single inline fragment picks a
 * non-null field and a nested object field that takes its own variable-bound argument. That nested
 * field selects a non-null scalar and a fragment whose selections are reused from
 * FragmentListSelections._root_field_names instead of being built here. All names pass through
 * decodeProfileKey while the class initializes.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.selections.ArgumentHelper;
import app.graphql.selections.FragmentListSelections;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.PlainObjectTypeI;
import app.graphql.types.UnionOfPhotoVideoArticleStory;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ProfileSelections2 {
    /**
     * Key table for decodeProfileKey; it stays null until the first call and is then reused by
     * every later call.
     */
    public static char[] keyTableProfile;

    // XORs each character with a lazily generated key table.
    public static String decodeProfileKey(String encoded) {
        if (keyTableProfile == null) {
            keyTableProfile = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                // The result stays in 0..62 because every term is non-negative before the modulo.
                state = (state + (state ^ i) + 91) % 63;
                keyTableProfile[i] = (char) state;
            }
        }
        char[] decoded = new char[encoded.length()];
        char[] raw = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            // Each output character is the input character XORed with the key entry at the same
            // index, so applying the same XOR a second time restores the input.
            decoded[i] += (raw[i] ^ keyTableProfile[i]);
        }
        return new String(decoded);
    }

    /**
     * FragmentListSelections._root_field_names is read while this initializer runs, so that class
     * is initialized first by normal Java class-loading rules.
     */
    public static final List selectionList = ArgumentHelper.buildArgumentField(
        new CompiledArgument(decodeProfileKey(""), new CompiledVariable(decodeProfileKey("")), false),
        new CompiledField.Builder(decodeProfileKey(""), UnionOfPhotoVideoArticleStory.Companion.getType()),
        CollectionsKt.listOf(
            new CompiledField.Builder(decodeProfileKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),
            new CompiledFragment.Builder(decodeProfileKey(""), CollectionsKt.listOf(decodeProfileKey(""))).selections(
                CollectionsKt.listOf(
                    new CompiledField.Builder(decodeProfileKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build(),
                    new CompiledField.Builder(decodeProfileKey(""), PlainObjectTypeI.companion.getType()).arguments(
                        CollectionsKt.listOf(new CompiledArgument(decodeProfileKey(""), new CompiledVariable(decodeProfileKey("")), false))).selections(
                        CollectionsKt.listOf(
                            new CompiledField.Builder(decodeProfileKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),
                            new CompiledFragment.Builder(decodeProfileKey(""), CollectionsKt.listOf(decodeProfileKey(""))).selections(
                                FragmentListSelections._root_field_names).build())).build())).build()
        )
    );
}
