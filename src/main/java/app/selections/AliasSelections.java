/*
 * Builds a fixed GraphQL selection tree for the Apollo runtime once, at class initialization, and
 * stores it in selectionSet. Every field name, alias, type condition and argument name goes
 * through decode, which fills its own key table on the first call. The static block first
 * assembles a three-entry argument map and then two top-level fields. The first is a union-typed
 * field with a variable argument whose fragment reuses RootSelections.selections. The second is an
 * aliased list field with a literal argument and a nested object field that receives the map.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.InterfaceTypeHolder54;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.ObjectTypeBareNinth;
import app.graphql.types.UnionTypeOneMember;

import app.graphql.selections.RootSelections;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class AliasSelections {

    /**
     * Stays null until the first call to decode, which then fills it with 0x7FFF key chars; decode
     * rebuilds it only while it is null.
     */
    public static char[] xorTable;

    /**
     * Final and without an initializer, so the static block must assign it exactly once; it holds
     * two top-level field selections.
     */
    public static final List selectionSet;

    // Decodes a string by XOR-ing each char with a lazily generated key table.
    public static String decode(String buffer) {
        if (xorTable == null) {
            xorTable = new char[0x7FFF];
            int cipherLength, cursor = 3;
            for (cipherLength = 0; cipherLength < 0x7FFF; cipherLength++) {
                // Each entry is (previous + (previous ^ index) + 25) % 63, so entries stay in
                // 0..62 and change only the low six bits of a char. Starting from cursor 3,
                // entries 0, 1 and 2 are 31, 23 and 6.
                xorTable[cipherLength] = (char) (cursor = (cursor + (cursor ^ cipherLength) + 25) % 63);

            }
        }

        char[] information = new char[buffer.length()];
        char[] encrypted = buffer.toCharArray();
        for (int i = 0; i < buffer.length(); i++) {
            // The output array starts zeroed, so += works as plain assignment. The input must be
            // at most 0x7FFF chars long, because character i reads key entry i.
            information[i] += (char) (encrypted[i] ^ xorTable[i]);
        }
        return new String(information);
    }

    static {
        Pair[] pairs = new Pair[3];
        pairs[0] = TuplesKt.to(decode(""), decode(""));
        Map nestedMap = MapsKt.mapOf(TuplesKt.to(decode(""), decode("")),
                TuplesKt.to(decode(""), decode("")));
        pairs[1] = TuplesKt.to(decode(""), nestedMap);
        Map numberMap = MapsKt.mapOf(TuplesKt.to(decode(""), 96));
        pairs[2] = TuplesKt.to(decode(""), numberMap);
        // Kotlin mapOf keeps the order of the pairs, and when a key repeats, the value from the
        // last pair wins.
        Map argumentValue = MapsKt.mapOf(pairs);

        // The union field's argument is bound to an operation variable. Its fragment lists twelve
        // possible types and takes its child selections from RootSelections.selections. The list
        // field's object child takes argumentValue as a literal argument.
        selectionSet = CollectionsKt.listOf(
            new CompiledField.Builder(
                decode(""),
                UnionTypeOneMember.Companion.getUnionType()
            ).arguments(CollectionsKt.listOf(
                new CompiledArgument(
                    decode(""),
                    new CompiledVariable(decode("")),
                    false
                )
            )).selections(CollectionsKt.listOf(
                new CompiledField.Builder(
                    decode(""),
                    new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())
                ).build(),
                new CompiledFragment.Builder(
                    decode(""),
                    CollectionsKt.listOf(
                        decode(""),
                        decode(""),
                        decode(""),
                        decode(""),
                        decode(""),
                        decode(""),
                        decode(""),
                        decode(""),
                        decode(""),
                        decode(""),
                        decode(""),
                        decode("")
                    )
                ).selections(RootSelections.selections).build()
            )).build(),
            new CompiledField.Builder(
                decode(""),
                new com.apollographql.apollo3.api.CompiledListType(InterfaceTypeHolder54.Companion.getType())
            ).alias(decode("")).arguments(CollectionsKt.listOf(
                new CompiledArgument(
                    decode(""),
                    CollectionsKt.listOf(80148069),
                    false
                )
            )).selections(CollectionsKt.listOf(
                new CompiledField.Builder(
                    decode(""),
                    new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())
                ).build(),
                new CompiledField.Builder(
                    decode(""),
                    ObjectTypeBareNinth.Companion.getObjectType()
                ).arguments(CollectionsKt.listOf(
                    new CompiledArgument(decode(""), argumentValue, false)
                )).selections(CollectionsKt.listOf(
                    new CompiledField.Builder(
                        decode(""),
                        CustomScalarHolder56.Companion.getType()
                    ).build()
                )).build()
            )).build()
        );
    }

}
