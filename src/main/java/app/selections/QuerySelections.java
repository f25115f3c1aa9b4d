/*
 * Builds a GraphQL selection for a non-null union-typed field through
 * SelectionHelper.withSelections and stores the result in selectionSet. The field's children are a
 * non-null scalar and two single-type fragments; the first selects a non-null scalar and the
 * second a nullable one. Static initialization runs in source order. The block that writes
 * SelectionHelper.state comes first, and then selectionSet's initializer, which calls decode and
 * fills the key table.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;

import app.graphql.selections.SelectionHelper;
import app.graphql.types.UnionTypeHolder22;
import app.graphql.types.CustomScalarHolder56;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class QuerySelections {

    static {
        // Sets SelectionHelper's static state before withSelections is called below, because
        // static blocks and initializers run from top to bottom.
        SelectionHelper.state = 1793;
    }

    // Decodes a string by XOR-ing each char with a lazily generated key table.
    public static String decode(String buffer) {
        if (xorTable == null) {
            xorTable = new char[0x7FFF];
            int cipherLength, cursor = 3;
            for (cipherLength = 0; cipherLength < 0x7FFF; cipherLength++) {
                // With an offset of 13 and a start cursor of 3, indices 0 to 2 give 19, 50 and 48.
                xorTable[cipherLength] = (char) (cursor = (cursor + (cursor ^ cipherLength) + 13) % 63);
            }
        }

        char[] information = new char[buffer.length()];
        char[] encrypted = buffer.toCharArray();
        for (int i = 0; i < buffer.length(); i++) {
            // The array starts zeroed, so += just stores the masked char. Inputs longer than
            // 0x7FFF chars would read past the key table.
            information[i] += (char) (encrypted[i] ^ xorTable[i]);
        }
        return new String(information);
    }

    /**
     * It has no initializer and comes before selectionSet, so it is still null when selectionSet's
     * initializer first calls decode, which then builds the table.
     */
    public static char xorTable[];
    /**
     * Only the root builder is passed unbuilt; each child field and fragment is finished with
     * build() here.
     */
    public static final List<com.apollographql.apollo3.api.CompiledSelection> selectionSet =
            SelectionHelper.withSelections(
                    new CompiledField.Builder(decode(""),
                            new com.apollographql.apollo3.api.CompiledNotNullType(UnionTypeHolder22.Companion.getUnionType())),
                    CollectionsKt.listOf(
                            new CompiledField.Builder(
                                    decode(""),
                                    new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())
                            ).build(),
                            new CompiledFragment.Builder(
                                    decode(""),
                                    CollectionsKt.listOf(decode(""))
                            ).selections(CollectionsKt.listOf(
                                    new CompiledField.Builder(
                                            decode(""),
                                            new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())
                                    ).build()
                            )).build(),
                            new CompiledFragment.Builder(
                                    decode(""),
                                    CollectionsKt.listOf(decode(""))
                            ).selections(CollectionsKt.listOf(
                                    new CompiledField.Builder(
                                            decode(""),
                                            CustomScalarHolder56.Companion.getType()
                                    ).build()
                            )).build()
                    )
            );

}
