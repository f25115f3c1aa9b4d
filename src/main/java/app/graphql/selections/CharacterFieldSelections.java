/*
 * Builds, once per class load, a single root field whose three arguments are each bound to an
 * operation variable. Its sub-selections are a non-null scalar field and a fragment that reuses
 * FeedFieldSelections.rootFields. Every field name and type condition passes through decode, which
 * fills the shared keyTable on its first call during static initialization. The static fields must
 * keep their textual order, because each one is read by a later one.
 */
package app.graphql.selections;

import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.ObjectTypeDefsOmega;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Root-level field selections of a compiled GraphQL operation.
 *
 * <p>The root field takes its arguments from operation variables.</p>
 */
public abstract class CharacterFieldSelections {

    public static char[] keyTable;

    /**
     * Decodes an obfuscated string by XOR-ing each char with a lazily built key table.
     */
    public static String decode(String input) {
        // keyTable has no initializer, so it stays null until this first call fills it; every
        // later call reuses the same table.
        if (keyTable == null) {
            keyTable = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                int mixed = state ^ i;
                // The remainder by 63 keeps every entry between 0 and 62, so the XOR below changes
                // only the low six bits of a char; each entry also depends on the previous state,
                // so the table must be generated in index order.
                state = (state + mixed + 112) % 63;
                keyTable[i] = (char) state;
            }
        }

        // Input must be at most 32767 chars long; a longer string would index past keyTable and
        // throw ArrayIndexOutOfBoundsException.
        char[] out = new char[input.length()];
        char[] inputChars = input.toCharArray();

        for (int i = 0; i < input.length(); i++) {
            // The output array starts filled with zero chars, so the compound addition just stores
            // the input char XOR the key entry at the same index.
            out[i] += inputChars[i] ^ keyTable[i];
        }
        return new String(out);
    }

    /**
     * Non-null field of the CustomScalarHolder56 type, used as the first sub-selection of the root
     * field.
     */
    private static final com.apollographql.apollo3.api.CompiledField s1 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build();

    /**
     * Reading FeedFieldSelections.rootFields here initializes that class first, so its selections
     * exist before this fragment is built.
     */
    private static final com.apollographql.apollo3.api.CompiledFragment s2 = new com.apollographql.apollo3.api.CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode(""))).selections(FeedFieldSelections.rootFields).build();

    /**
     * Root field selections.
     */
    public static final List<com.apollographql.apollo3.api.CompiledSelection> rootFields =
        CollectionsKt.listOf(
            new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), ObjectTypeDefsOmega.Companion.getType())
                .arguments(CollectionsKt.listOf(new com.apollographql.apollo3.api.CompiledArgument[]{
                    new com.apollographql.apollo3.api.CompiledArgument(decode(""), new com.apollographql.apollo3.api.CompiledVariable(decode("")), false),
                    new com.apollographql.apollo3.api.CompiledArgument(decode(""), new com.apollographql.apollo3.api.CompiledVariable(decode("")), false),
                    new com.apollographql.apollo3.api.CompiledArgument(decode(""), new com.apollographql.apollo3.api.CompiledVariable(decode("")), false)
                }))
                .selections(CollectionsKt.listOf(new com.apollographql.apollo3.api.CompiledSelection[]{ s1, s2 }))
                .build()
        );
}
