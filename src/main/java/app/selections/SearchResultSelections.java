/*
 * Builds its compiled selection list directly with CollectionsKt.listOf, without ArgumentHelper: a
 * one-element list holding a field typed as a two-member union that takes three variable-bound
 * arguments. Under it sit a non-null scalar and two inline fragments. The first fragment picks a
 * nullable scalar, an object field with one non-null scalar, and a non-null union field that
 * repeats the scalar-plus-fragments pattern one level deeper. The second fragment picks a non-null
 * field and an object field with a nullable scalar. Every name comes from decodeSearchKey during
 * class initialization.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.ConditionalTypeHolder;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.ObjectTypeDefsOmicron;
import app.graphql.types.ObjectTypeHolder92;
import app.graphql.types.ResourceRef;
import app.graphql.types.ScalarTypeHolderC2;
import app.graphql.types.UnionOfTwoTypesC;
import app.graphql.types.UnionTypeTwoMembersAlt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SearchResultSelections {
    /**
     * Shared decode table; it has no initializer, so it stays null until decodeSearchKey first
     * runs.
     */
    public static char[] keyTableSearch;

    // XORs each character with a lazily generated key table.
    public static String decodeSearchKey(String encoded) {
        // The null check makes building the table a one-time cost, and later calls reuse it.
        if (keyTableSearch == null) {
            keyTableSearch = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                // Same recurrence as the other selection classes but with its own added constant,
                // so this table is generated independently of theirs.
                state = (state + (state ^ i) + 57) % 63;
                keyTableSearch[i] = (char) state;
            }
        }
        char[] decoded = new char[encoded.length()];
        char[] raw = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            // Characters past index 32766 have no key entry, so the input length is bounded by the
            // table size.
            decoded[i] += (raw[i] ^ keyTableSearch[i]);
        }
        return new String(decoded);
    }

    /**
     * build() is called on the top builder only after both arguments and selections are attached,
     * because the built field carries whatever the builder held at that moment.
     */
    public static final List selectionList = CollectionsKt.listOf(new CompiledField.Builder(decodeSearchKey(""), UnionTypeTwoMembersAlt.Companion.getType()).arguments(
        CollectionsKt.listOf(
            new CompiledArgument(decodeSearchKey(""), new CompiledVariable(decodeSearchKey("")), false),
            new CompiledArgument(decodeSearchKey(""), new CompiledVariable(decodeSearchKey("")), false),
            new CompiledArgument(decodeSearchKey(""), new CompiledVariable(decodeSearchKey("")), false))).selections(
        CollectionsKt.listOf(
            new CompiledField.Builder(decodeSearchKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),
            new CompiledFragment.Builder(decodeSearchKey(""), CollectionsKt.listOf(decodeSearchKey(""))).selections(
                CollectionsKt.listOf(
                    new CompiledField.Builder(decodeSearchKey(""), ScalarTypeHolderC2.Companion.getType()).build(),
                    new CompiledField.Builder(decodeSearchKey(""), ObjectTypeHolder92.Companion.getObjectType()).selections(
                        CollectionsKt.listOf(new CompiledField.Builder(decodeSearchKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build())).build(),
                    new CompiledField.Builder(decodeSearchKey(""),
                        new com.apollographql.apollo3.api.CompiledNotNullType(UnionOfTwoTypesC.companion.getType())).selections(
                        CollectionsKt.listOf(
                            new CompiledField.Builder(decodeSearchKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),
                            new CompiledFragment.Builder(decodeSearchKey(""), CollectionsKt.listOf(decodeSearchKey(""))).selections(
                                CollectionsKt.listOf(new CompiledField.Builder(decodeSearchKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build())).build(),
                            new CompiledFragment.Builder(decodeSearchKey(""), CollectionsKt.listOf(decodeSearchKey(""))).selections(
                                CollectionsKt.listOf(
                                    new CompiledField.Builder(decodeSearchKey(""), ResourceRef.Companion.getType()).build(),
                                    new CompiledField.Builder(decodeSearchKey(""), ObjectTypeDefsOmicron.Companion.getType()).selections(
                                        CollectionsKt.listOf(new CompiledField.Builder(decodeSearchKey(""), CustomScalarHolder56.Companion.getType()).build())).build())).build())).build())).build(),
            new CompiledFragment.Builder(decodeSearchKey(""), CollectionsKt.listOf(decodeSearchKey(""))).selections(
                CollectionsKt.listOf(
                    new CompiledField.Builder(decodeSearchKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(ConditionalTypeHolder.holder.getType())).build(),
                    new CompiledField.Builder(decodeSearchKey(""), ObjectTypeDefsOmicron.Companion.getType()).selections(
                        CollectionsKt.listOf(new CompiledField.Builder(decodeSearchKey(""), CustomScalarHolder56.Companion.getType()).build())).build())).build())).build());
}
