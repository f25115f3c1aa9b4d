/*
 * Builds, once at class load, an Apollo compiled selection tree for a field of a union type and
 * exposes it as SELECTIONS. Two nested selection lists are built first. They are then wrapped in
 * type-conditioned fragments of the top field, next to a third list that holds a single scalar
 * field. Every field, type condition, argument and variable name comes from decodeString, which
 * XORs each character with a key table built on first use. The static block must keep its order,
 * because the top field refers to the lists built before it.
 */
package app.selections;

import app.graphql.selections.AccountFields;
import app.graphql.selections.ArgumentHelper;
import app.graphql.selections.PhotoSelections;
import app.graphql.selections.SelectionHelper;

import app.graphql.types.ContainerObjectType;
import app.graphql.types.IdScalarType;
import app.graphql.types.NodeObjectType;
import app.graphql.types.UnionTypeTwoMembersThird;
import app.graphql.types.StringScalarType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class ExtendedQuerySelections {

    /**
     * Stays null until the first decodeString call, then holds 0x7FFF entries that every later
     * call reuses.
     */
    public static char[] keyTable;

    /**
     * Returns a string of the same length whose char at index i is the input char XORed with
     * keyTable[i]. The table comes from a fixed recurrence, so equal inputs always decode alike.
     * Input longer than 0x7FFF chars indexes past the table and throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeString(String cipherText) {
        if (keyTable == null) {
            keyTable = new char[0x7FFF];
            int moveState = 3;
            for (int i = 0; i < 0x7FFF; i++) {
                // moveState never goes negative, so the remainder by 63 keeps every key entry in
                // 0..62. Each entry depends on the one before it and on its own index.
                moveState = (moveState + (moveState ^ i) + 98) % 63;
                keyTable[i] = (char) moveState;
            }
        }
        final char[] resultChars = new char[cipherText.length()];
        final char[] cipherChars = cipherText.toCharArray();
        for (int i = 0; i < cipherText.length(); i++) {
            // resultChars starts zeroed, so += here acts as a plain assignment of the XORed char.
            resultChars[i] += (char) (cipherChars[i] ^ keyTable[i]);
            // Scrambles the seed; the decoded text does not depend on it.
            if (seed <= 3460) {
                int previous;
                while (true) {
                    previous = seed;
                    int shifted = previous + 65;
                    if (shifted != 56) {
                        if (shifted == 170) {
                            break;
                        }
                        if (shifted != 183) {
                            continue;
                        }
                    } else {
                        seed = (previous ^ 0xdee) >> 45 ^ 0x8d8;
                    }
                    seed >>= 22;
                    break;
                }
                seed = (seed + previous >> 82) + previous;
            }
        }
        return new String(resultChars);
    }

    public static int seed = 3461;

    /**
     * Assigned only in the static block below, so readers get the finished list once the class has
     * been initialized.
     */
    public static final List<CompiledSelection> SELECTIONS;

    static {
        // Assigns SelectionHelper.state before any of the helper calls below, the same way
        // QuerySelections2 does.
        SelectionHelper.state = 1793;
        // Selection list for a node-typed field: a non-null string field plus a fragment that
        // reuses PhotoSelections.rootSelections. It is nested later as a fragment of the top
        // field, so it has to exist first.
        List<CompiledSelection> nodeSelections = SelectionHelper.withSelections(
                new CompiledField.Builder(decodeString(""), NodeObjectType.Companion.getType()),
                CollectionsKt.listOf(new CompiledSelection[]{
                        new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(PhotoSelections.rootSelections).build()}));
        // Selection list for a non-null container field that holds a non-null ID and a non-null
        // node field. The node field's own selections add a string field and a fragment that
        // reuses AccountFields.fields.
        List<CompiledSelection> containerSelections = SelectionHelper.withSelections(
                new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(ContainerObjectType.Companion.getType())),
                CollectionsKt.listOf(new CompiledField[]{
                        new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(IdScalarType.Companion.getType())).build(),
                        new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(NodeObjectType.Companion.getType())).selections(
                                CollectionsKt.listOf(new CompiledSelection[]{
                                        new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                                        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(AccountFields.fields).build()})).build()}));
        // A single nullable string field, used only as the body of the third fragment of the top
        // field.
        List<CompiledSelection> scalarSelections = CollectionsKt.listOf(
                new CompiledField.Builder(decodeString(""), StringScalarType.Companion.getType()).build());
        // The top field takes one argument whose value is a map. Three entries are bound to query
        // variables, and a fourth holds a further map with one more variable. The field's type is
        // the union, and its selections are a non-null string field followed by one fragment per
        // list built above, in node, container, scalar order.
        SELECTIONS = ArgumentHelper.buildArgumentField(
                new CompiledArgument(decodeString(""), MapsKt.mapOf(new Pair[]{
                        TuplesKt.to(decodeString(""), new CompiledVariable(decodeString(""))),
                        TuplesKt.to(decodeString(""), new CompiledVariable(decodeString(""))),
                        TuplesKt.to(decodeString(""), new CompiledVariable(decodeString(""))),
                        TuplesKt.to(decodeString(""), MapsKt.mapOf(TuplesKt.to(decodeString(""), new CompiledVariable(decodeString("")))))}), false),
                new CompiledField.Builder(decodeString(""), UnionTypeTwoMembersThird.Companion.getType()),
                CollectionsKt.listOf(new CompiledSelection[]{
                        new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(),
                        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(nodeSelections).build(),
                        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(containerSelections).build(),
                        new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(scalarSelections).build()}));
    }

}
