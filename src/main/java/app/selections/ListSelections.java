/*
 * Builds an aliased, list-typed GraphQL field whose single argument is a list holding one
 * operation variable. It passes that field and its child selections to
 * ArgumentHelper.buildArgumentField to form selectionSet. The children select two non-null scalars
 * and a fragment that combines a scalar with six nested fragments. Each nested fragment reuses a
 * selection list from MainSelections, ItemSelections, OperationSelections, RootQueryFields,
 * ProfileSelections2 or VariableSelections. Names come from decode, which builds its key table
 * once and checks seed once per decoded character, not per table entry.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.ObjectTypeThreeInterfacesAlt;

import app.graphql.selections.ArgumentHelper;
import app.graphql.selections.MainSelections;
import app.graphql.selections.ItemSelections;
import app.graphql.selections.OperationSelections;
import app.graphql.selections.RootQueryFields;
import app.graphql.selections.ProfileSelections2;
import app.graphql.selections.VariableSelections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ListSelections {

    /**
     * 7892 is 0x1ed4, the value decode's guard compares against. Because it is declared before
     * selectionSet, it already holds 7892 when the initializer first calls decode.
     */
    public static int seed = 7892;
    /**
     * Filled on the first call to decode; the null check is the only thing that triggers a
     * rebuild.
     */
    public static char[] xorTable;

    // Decodes a string by XOR-ing each char with a lazily generated key table.
    public static String decode(String buffer) {
        if (xorTable == null) {
            xorTable = new char[0x7FFF];
            int cipherLength, cursor = 3;
            for (cipherLength = 0; cipherLength < 0x7FFF; cipherLength++) {
                // With an offset of 28 and a start cursor of 3, entries 0 and 1 both come out as
                // 34: 3 + 3 + 28 = 34, and 34 + (34 ^ 1) + 28 = 97, which is 34 mod 63.
                xorTable[cipherLength] = (char) (cursor = (cursor + (cursor ^ cipherLength) + 28) % 63);
            }
        }

        char[] information = new char[buffer.length()];
        char[] encrypted = buffer.toCharArray();
        for (int i = 0; i < buffer.length(); i++) {
            // This body runs once per output char, so the seed check below repeats for every
            // character of every decoded string.
            information[i] += (char) (encrypted[i] ^ xorTable[i]);
            // Scrambles the seed; skipped while the seed keeps its initial value.
            if ((seed ^ 0x1ed4) != 0) {
                int current;
                int next;
                while (true) {
                    current = seed;
                    // Adding 65 maps the handled seeds -13, -7, 144 and 166 to the keys 52, 58,
                    // 209 and 231.
                    int key = current + 65;
                    int partial;
                    if (key != 52) {
                        if (key != 58) {
                            if (key != 209) {
                                if (key != 231) {
                                    continue;
                                }
                                // Seed 166 doubles to 332.
                                next = current * 2;
                                break;
                            }
                            // Seed 144 gives 144 % 18 = 0.
                            next = current % 18;
                            break;
                        }
                        // The shift distance 116 is masked to 20. For seed -7, the arithmetic
                        // shift of a negative value yields -1, so next becomes -1 + -7 = -8.
                        partial = current >> 116;
                    } else {
                        // Here seed and current are equal, so partial is twice the seed: seed -13
                        // gives partial -26 and then next -39.
                        partial = seed + current;
                    }
                    next = partial + current;
                    break;
                }
                while (true) {
                    seed = next;
                    next = seed + current + current;
                }
            }
        }
        // The result has the same length as the input. Character i used key entry i, so the input
        // must be at most 0x7FFF chars long.
        return new String(information);
    }

    /**
     * Unlike the other root fields in these files, this argument value is a list that wraps the
     * variable. The root builder gets an alias and is then passed unbuilt, while all six nested
     * fragments declare a single possible type each.
     */
    public static final List selectionSet =
            ArgumentHelper.buildArgumentField(
                    new CompiledArgument(
                            decode(""),
                            CollectionsKt.listOf(
                                    new CompiledVariable(
                                            decode("")
                                    )
                            ),
                            false
                    ),
                    new CompiledField.Builder(
                            decode(""),
                            new com.apollographql.apollo3.api.CompiledListType(ObjectTypeThreeInterfacesAlt.Companion.getType())
                    ).alias(
                            decode("")
                    ),
                    CollectionsKt.listOf(
                            new CompiledField.Builder(
                                    decode(""),
                                    new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())
                            ).build(),
                            new CompiledField.Builder(
                                    decode(""),
                                    new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())
                            ).build(),
                            new CompiledFragment.Builder(
                                    decode(""),
                                    CollectionsKt.listOf(decode(""))
                            ).selections(
                                    CollectionsKt.listOf(
                                            new CompiledField.Builder(
                                                    decode(""),
                                                    new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())
                                            ).build(),
                                            new CompiledFragment.Builder(
                                                    decode(""),
                                                    CollectionsKt.listOf(decode(""))
                                            ).selections(
                                                    MainSelections.fields
                                            ).build(),
                                            new CompiledFragment.Builder(
                                                    decode(""),
                                                    CollectionsKt.listOf(decode(""))
                                            ).selections(
                                                    ItemSelections.selections
                                            ).build(),
                                            new CompiledFragment.Builder(
                                                    decode(""),
                                                    CollectionsKt.listOf(decode(""))
                                            ).selections(
                                                    OperationSelections.fields
                                            ).build(),
                                            new CompiledFragment.Builder(
                                                    decode(""),
                                                    CollectionsKt.listOf(decode(""))
                                            ).selections(
                                                    RootQueryFields.rootFields
                                            ).build(),
                                            new CompiledFragment.Builder(
                                                    decode(""),
                                                    CollectionsKt.listOf(decode(""))
                                            ).selections(
                                                    ProfileSelections2.fields
                                            ).build(),
                                            new CompiledFragment.Builder(
                                                    decode(""),
                                                    CollectionsKt.listOf(decode(""))
                                            ).selections(
                                                    VariableSelections.rootSelections
                                            ).build()
                                    )
                            ).build()
                    )
            );
}
