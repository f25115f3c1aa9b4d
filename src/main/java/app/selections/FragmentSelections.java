/*
 * Builds a selection tree rooted at a union-typed field with one variable argument, and hands it
 * to ArgumentHelper.buildArgumentField to produce selectionSet. Inside, a single-type fragment
 * selects a non-null scalar, a nullable scalar, and an object field whose own fragment reuses
 * ScalarPairSet.fieldList. Names come from decode. Its first call fills the shared key table and,
 * in the same loop, may rewrite seed. Because seed is declared with its initial value before
 * selectionSet, the guard sees 9348 during initialization and leaves seed alone.
 */
package app.selections;

import app.graphql.selections.ArgumentHelper;
import app.graphql.selections.ScalarPairSet;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.UnionOfPhotoVideoArticleStory;
import app.graphql.types.ObjectTypeBareThirteenth;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FragmentSelections {

    public static char[] xorTable;
    /**
     * 9348 is 0x2484, the exact value the guard in decode tests against. It has to be set before
     * selectionSet's initializer runs; if it were declared later, it would still be 0 during the
     * first decode.
     */
    public static int seed = 9348;

    // Decodes a string by XOR-ing each char with a lazily generated key table.
    public static String decode(String buffer) {
        if (xorTable == null) {
            xorTable = new char[0x7FFF];
            int cipherLength, cursor = 3;
            for (cipherLength = 0; cipherLength < 0x7FFF; cipherLength++) {
                // With an offset of 36, indices 0 and 1 give 42 and 58. The entries depend only on
                // cursor and index, never on seed.
                xorTable[cipherLength] = (char) (cursor = (cursor + (cursor ^ cipherLength) + 36) % 63);
                // Scrambles the seed; skipped while the seed keeps its initial value.
                if ((seed ^ 0x2484) != 0) {
                    int next;
                    while (true) {
                        int current = seed;
                        // Adding 39 maps the four handled seeds, 40, 109, 171 and 187, to the keys
                        // 79, 148, 210 and 226.
                        int key = current + 39;
                        if (key != 79) {
                            if (key == 148) {
                                // Because + binds tighter than >>, this is ((seed >> 4) + seed) >>
                                // 21. For seed 109 it gives (6 + 109) >> 21 = 0, and next then
                                // becomes 0 ^ 0x12dc = 4828.
                                seed = (current >> 4) + current >> 21;
                                next = seed * 1980 ^ 0x12dc;
                                break;
                            }
                            if (key == 210) {
                                // Seed 171 keeps its value, and next becomes 171 * 1980 XOR
                                // 0x12dc.
                                next = seed * 1980 ^ 0x12dc;
                                break;
                            }
                            if (key != 226) {
                                continue;
                            }
                        } else {
                            // For any non-negative x, x * 16 % 16 is 0, so seed 40 sets seed to 0
                            // and then falls through to the shared step.
                            seed = current % 107 * 16 % 16;
                        }
                        // Java masks an int shift distance to five bits, so >> 100 shifts by 4.
                        // Seed 40 gives (0 + 40) >> 4 = 2, and seed 187 gives (187 + 187) >> 4 =
                        // 23.
                        next = seed + current >> 100;
                        break;
                    }
                    // Whichever branch ran, its result replaces seed before the next table entry
                    // is computed.
                    seed = next;
                }
            }
        }

        char[] information = new char[buffer.length()];
        char[] encrypted = buffer.toCharArray();
        for (int i = 0; i < buffer.length(); i++) {
            // The array starts zeroed, so += just stores the masked char. The input length must
            // not exceed 0x7FFF.
            information[i] += (char) (encrypted[i] ^ xorTable[i]);
        }
        return new String(information);
    }

    /**
     * The root builder is passed unbuilt, and every nested node is finished with build() here.
     */
    public static final List selectionSet =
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
                                                    CustomScalarHolder35.Companion.getCustomScalarType()
                                            ).build(),
                                            new CompiledField.Builder(
                                                    decode(""),
                                                    ObjectTypeBareThirteenth.Companion.getObjectType()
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
                                                                    ScalarPairSet.fieldList
                                                            ).build()
                                                    )
                                            ).build()
                                    )
                            ).build()
                    )
            );

}
