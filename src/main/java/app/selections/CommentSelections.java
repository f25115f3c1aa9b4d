/*
 * Holds a prebuilt Apollo compiled-selection list for one field that takes a variable-bound
 * argument and whose type is a non-null list of non-null union members. Each name is produced
 * through decodeCommentKey during class initialization, and that first call also builds the key
 * table. Next to one non-null scalar, three inline fragments each target a single possible type.
 * The first picks three non-null fields of different scalar kinds, and the other two each pick one
 * non-null field and one nullable scalar.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.selections.ArgumentHelper;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.ScalarTypeHolderA1;
import app.graphql.types.UnionTypeThreeMembersThird;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CommentSelections {
    /**
     * Lazily filled key table shared by all decodeCommentKey calls; it has no initializer, so the
     * null check below decides when it is built.
     */
    public static char[] keyTableComment;

    // XORs each character with a lazily generated key table.
    public static String decodeCommentKey(String encoded) {
        if (keyTableComment == null) {
            keyTableComment = new char[32767];
            // Every table starts from the same seed, so the table is fully determined by the loop
            // and identical on every run.
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                // Each step mixes the previous state with the index and adds this class's own
                // constant, so strings meant for another class's decoder cannot be assumed to
                // decode the same way here.
                state = (state + (state ^ i) + 89) % 63;
                keyTableComment[i] = (char) state;
            }
        }
        // The array starts as all zero characters, so the += below simply stores the XOR result.
        char[] decoded = new char[encoded.length()];
        char[] raw = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            decoded[i] += (raw[i] ^ keyTableComment[i]);
        }
        return new String(decoded);
    }

    /**
     * Each decodeCommentKey call runs during class initialization, so the key table already exists
     * before the first field name is used.
     */
    public static final List selectionList = ArgumentHelper.buildArgumentField(
        new CompiledArgument(decodeCommentKey(""), new CompiledVariable(decodeCommentKey("")), false),
        new CompiledField.Builder(decodeCommentKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(UnionTypeThreeMembersThird.Companion.getUnionType())))),
        CollectionsKt.listOf(
            new CompiledField.Builder(decodeCommentKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),
            new CompiledFragment.Builder(decodeCommentKey(""), CollectionsKt.listOf(decodeCommentKey(""))).selections(
                CollectionsKt.listOf(
                    new CompiledField.Builder(decodeCommentKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build(),
                    new CompiledField.Builder(decodeCommentKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(),
                    new CompiledField.Builder(decodeCommentKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(ScalarTypeHolderA1.Companion.getType())).build())).build(),
            new CompiledFragment.Builder(decodeCommentKey(""), CollectionsKt.listOf(decodeCommentKey(""))).selections(
                CollectionsKt.listOf(new CompiledField.Builder(decodeCommentKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build(), new CompiledField.Builder(decodeCommentKey(""), CustomScalarHolder56.Companion.getType()).build())).build(),
            new CompiledFragment.Builder(decodeCommentKey(""), CollectionsKt.listOf(decodeCommentKey(""))).selections(
                CollectionsKt.listOf(new CompiledField.Builder(decodeCommentKey(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build(), new CompiledField.Builder(decodeCommentKey(""), CustomScalarHolder56.Companion.getType()).build())).build()
        )
    );
}
