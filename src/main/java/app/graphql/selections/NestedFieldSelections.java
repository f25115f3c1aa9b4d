/*
 * Assembles six root field selections, four scalar fields and two fields with sub-selections, from
 * seventeen static pieces built innermost first. The object field s16 selects a scalar and a
 * fragment backed by SingleFieldSet.fieldList. The aliased field s17 nests three children: a
 * scalar, a list of objects, and a non-null object with two scalars. Each object in that list
 * carries a union field whose fragment is backed by NestedSelections._root_field_names. Every
 * name, alias and type condition goes through decode, which fills this class's keyTable on first
 * use during static initialization.
 */
package app.graphql.selections;

import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.ObjectTypeDefsGammaTwo;
import app.graphql.types.ObjectTypeHolderAl;
import app.graphql.types.ObjectTypeNoInterfacesNinth;
import app.graphql.types.ObjectTypeWithListN;
import app.graphql.types.ScalarTypeHolderA1;
import app.graphql.types.ScalarTypeHolderA2;
import app.graphql.types.UnionTypeDefsAlpha;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Root-level field selections of a compiled GraphQL operation.
 */
public abstract class NestedFieldSelections {

    public static char[] keyTable;

    /**
     * Decodes an obfuscated string by XOR-ing each char with a lazily built key table.
     */
    public static String decode(String input) {
        // keyTable has no initializer, so it is null until this first call fills it with 32767
        // entries derived from the constant 44.
        if (keyTable == null) {
            keyTable = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                int mixed = state ^ i;
                // The remainder by 63 bounds each entry to 0..62; state carries into the next
                // step, so entries must be generated in index order.
                state = (state + mixed + 44) % 63;
                keyTable[i] = (char) state;
            }
        }

        // Input longer than 32767 chars would run past keyTable and throw
        // ArrayIndexOutOfBoundsException.
        char[] out = new char[input.length()];
        char[] inputChars = input.toCharArray();

        for (int i = 0; i < input.length(); i++) {
            // Each output char is the input char XOR the key entry at the same position; because
            // the array starts zeroed, += acts as a plain store.
            out[i] += inputChars[i] ^ keyTable[i];
        }
        return new String(out);
    }

    private static final com.apollographql.apollo3.api.CompiledField s1 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build();

    /**
     * Reading SingleFieldSet.fieldList triggers that class's static initialization before this
     * fragment is built.
     */
    private static final com.apollographql.apollo3.api.CompiledFragment s2 = new com.apollographql.apollo3.api.CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode(""))).selections(SingleFieldSet.fieldList).build();

    private static final com.apollographql.apollo3.api.CompiledField s3 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build();

    /**
     * Fragment that reuses NestedSelections._root_field_names as its selections and is placed
     * inside the union field s6.
     */
    private static final com.apollographql.apollo3.api.CompiledFragment s4 = new com.apollographql.apollo3.api.CompiledFragment.Builder(decode(""), CollectionsKt.listOf(decode(""))).selections(NestedSelections._root_field_names).build();

    private static final com.apollographql.apollo3.api.CompiledField s5 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build();

    /**
     * Nullable union-typed field whose selections are the non-null scalar s3 and the fragment s4.
     */
    private static final com.apollographql.apollo3.api.CompiledField s6 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), UnionTypeDefsAlpha.Companion.getType()).selections(CollectionsKt.listOf(new com.apollographql.apollo3.api.CompiledSelection[]{ s3, s4 })).build();

    private static final com.apollographql.apollo3.api.CompiledField s7 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), new com.apollographql.apollo3.api.CompiledNotNullType(ScalarTypeHolderA2.Companion.getType())).build();

    private static final com.apollographql.apollo3.api.CompiledField s8 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), CustomScalarHolder56.Companion.getType()).build();

    private static final com.apollographql.apollo3.api.CompiledField s9 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder35.Companion.getCustomScalarType())).build();

    /**
     * Nullable list of non-null ObjectTypeHolderAl elements, each selecting the scalar s5 and the
     * union field s6.
     */
    private static final com.apollographql.apollo3.api.CompiledField s10 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(ObjectTypeHolderAl.Companion.getType()))).selections(CollectionsKt.listOf(new com.apollographql.apollo3.api.CompiledField[]{ s5, s6 })).build();

    private static final com.apollographql.apollo3.api.CompiledField s11 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), new com.apollographql.apollo3.api.CompiledNotNullType(ObjectTypeNoInterfacesNinth.Companion.getObjectType())).selections(CollectionsKt.listOf(new com.apollographql.apollo3.api.CompiledField[]{ s7, s8 })).build();

    private static final com.apollographql.apollo3.api.CompiledField s12 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build();

    private static final com.apollographql.apollo3.api.CompiledField s13 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build();

    /**
     * Same custom scalar type as s13, but nullable because it is not wrapped in
     * CompiledNotNullType.
     */
    private static final com.apollographql.apollo3.api.CompiledField s14 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), CustomScalarHolder8.Companion.getCustomScalarType()).build();

    private static final com.apollographql.apollo3.api.CompiledField s15 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), ScalarTypeHolderA1.Companion.getType()).build();

    private static final com.apollographql.apollo3.api.CompiledField s16 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), ObjectTypeWithListN.companion.getType()).selections(CollectionsKt.listOf(new com.apollographql.apollo3.api.CompiledSelection[]{ s1, s2 })).build();

    /**
     * alias sets the response key under which this field's result appears, separate from its
     * schema name; its children are s9, s10 and s11.
     */
    private static final com.apollographql.apollo3.api.CompiledField s17 = new com.apollographql.apollo3.api.CompiledField.Builder(decode(""), ObjectTypeDefsGammaTwo.Companion.getType()).alias(decode("")).selections(CollectionsKt.listOf(new com.apollographql.apollo3.api.CompiledField[]{ s9, s10, s11 })).build();

    /**
     * Root field selections.
     */
    public static final List<com.apollographql.apollo3.api.CompiledSelection> rootFields = CollectionsKt.listOf(new com.apollographql.apollo3.api.CompiledField[]{ s12, s13, s14, s15, s16, s17 });
}
