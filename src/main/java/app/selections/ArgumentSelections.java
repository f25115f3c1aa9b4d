/*
 * Builds a GraphQL selection for a union-typed field that takes one variable argument, and
 * publishes it as selectionSet. The argument, the unbuilt field builder and the child selections
 * are passed to ArgumentHelper.buildArgumentField, and its return value is stored. The children
 * select a non-null scalar and a fragment. That fragment's object field takes two variable
 * arguments and nests a further fragment that reuses FragmentListSelections._root_field_names. All
 * names come from decode, whose key table is built on first use while this initializer runs.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.UnionOfPhotoVideoArticleStory;
import app.graphql.types.PlainObjectTypeI;

import app.graphql.selections.ArgumentHelper;
import app.graphql.selections.FragmentListSelections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ArgumentSelections {

    /**
     * It is declared before selectionSet and has no initializer, so the table that decode builds
     * while selectionSet initializes is never overwritten afterward.
     */
    public static char[] xorTable;

    // Decodes a string by XOR-ing each char with a lazily generated key table.
    public static String decode(String buffer) {
        if (xorTable == null) {
            xorTable = new char[0x7FFF];
            int cipherLength, cursor = 3;
            for (cipherLength = 0; cipherLength < 0x7FFF; cipherLength++) {
                // With an offset of 8 and a start cursor of 3, the recurrence gives 14, 37 and 21
                // for indices 0 to 2. The % 63 keeps every entry below 64, so only the low six
                // bits of each char are flipped.
                xorTable[cipherLength] = (char) (cursor = (cursor + (cursor ^ cipherLength) + 8) % 63);
            }
        }

        // The output is exactly as long as the input. Character i is masked by key entry i, so the
        // same text at a different offset produces different output.
        char[] information = new char[buffer.length()];
        char[] encrypted = buffer.toCharArray();
        // Only key entries 0 to length-1 are read, so a buffer longer than 0x7FFF chars would
        // index past the table.
        for (int i = 0; i < buffer.length(); i++) {
            information[i] += (char) (encrypted[i] ^ xorTable[i]);
        }
        return new String(information);
    }

    /**
     * Only the root field builder is passed unbuilt. Every nested field and fragment is finished
     * with build() here, and both arguments of the PlainObjectTypeI field are bound to operation
     * variables rather than literals.
     */
    public static final List<com.apollographql.apollo3.api.CompiledSelection> selectionSet =
            ArgumentHelper.buildArgumentField(
                    new CompiledArgument(
                            decode(""),
                            new CompiledVariable(
                                    decode("")
                            ),
                            false
                    ),
                    new CompiledField.Builder(
                            decode(""),
                            UnionOfPhotoVideoArticleStory.Companion.getType()
                    ),
                    CollectionsKt.listOf(
                            new CompiledField.Builder(
                                    decode(""),
                                    new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())
                            ).build(),
                            new CompiledFragment.Builder(
                                    decode(""),
                                    CollectionsKt.listOf(decode(""))
                            ).selections(
                                    CollectionsKt.listOf(
                                            new CompiledField.Builder(
                                                    decode(""),
                                                    new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())
                                            ).build(),
                                            new CompiledField.Builder(
                                                    decode(""),
                                                    PlainObjectTypeI.companion.getType()
                                            ).arguments(
                                                    CollectionsKt.listOf(
                                                            new CompiledArgument(
                                                                    decode(""),
                                                                    new CompiledVariable(
                                                                            decode("")
                                                                    ),
                                                                    false
                                                            ),
                                                            new CompiledArgument(
                                                                    decode(""),
                                                                    new CompiledVariable(
                                                                            decode("")
                                                                    ),
                                                                    false
                                                            )
                                                    )

                                            ).selections(
                                                    CollectionsKt.listOf(
                                                            new CompiledField.Builder(
                                                                    decode(""),
                                                                    new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())
                                                            ).build(),
                                                            new CompiledFragment.Builder(
                                                                    decode(""),
                                                                    CollectionsKt.listOf(decode(""))
                                                            ).selections(FragmentListSelections._root_field_names).build()

                                                    )
                                            ).build()
                                    )
                            ).build()
                    )
            );

}
