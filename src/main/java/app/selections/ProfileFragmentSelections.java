/*
 * Builds, once when the class loads, an Apollo compiled selection tree and publishes it as the
 * static list selections, passing every field name, argument name and type condition through
 * decodeString first. The root is a field of type UnionOfThreeTypesB with one variable-bound
 * argument, assembled by ArgumentHelper.buildArgumentField. Its sub-selections are a non-null
 * scalar and two inline fragments, and the first fragment nests a non-null object field that
 * reuses PhotoSelections.rootSelections. decodeString fills the shared decodeTable lazily on its
 * first call, so the table exists before any name in the tree is produced.
 */
package app.selections;

import app.graphql.selections.ArgumentHelper;
import app.graphql.selections.PhotoSelections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.ObjectTypeBareFifteenth;
import app.graphql.types.UnionOfThreeTypesB;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ProfileFragmentSelections {
    public static char[] decodeTable;

    /**
     * Static fields initialise in textual order and decodeTable has no initializer, so it is still
     * null here and the first decodeString call in this expression builds it.
     */
    public static final List<CompiledSelection> selections =
            ArgumentHelper.buildArgumentField(
                    new CompiledArgument(decodeString(""),
                            new CompiledVariable(decodeString("")), false),
                    new CompiledField.Builder(decodeString(""),
                            UnionOfThreeTypesB.
                                    companion.getType()),
                    CollectionsKt.listOf(new CompiledField.Builder(decodeString(""),
                            new com.apollographql.apollo3.api.CompiledNotNullType(
                                    CustomScalarHolder56.Companion.getType())).build(),
                            new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf
                                    (decodeString(""))).selections(CollectionsKt.listOf(
                                            new CompiledField.Builder(decodeString(""),
                                                    new com.apollographql.apollo3.api.CompiledNotNullType(
                                                            CustomScalarHolder8.Companion.
                                                                    getCustomScalarType())).build(),
                                            new CompiledField.Builder(decodeString(""),
                                                    new com.apollographql.apollo3.api.CompiledNotNullType(
                                                            ObjectTypeBareFifteenth.Companion.
                                                                    getObjectType())).selections(
                                                    CollectionsKt.listOf(
                                                            new CompiledField.Builder(decodeString
                                                                    (""), new com.apollographql.apollo3.api.CompiledNotNullType(
                                                                            CustomScalarHolder56.
                                                                            Companion.getType())).
                                                                    build(),
                                                            new CompiledFragment.Builder(
                                                                    decodeString(""),
                                                                    CollectionsKt.listOf(
                                                                            decodeString(""))).
                                                                    selections(PhotoSelections.
                                                                            rootSelections).
                                                                    build())).build())).build(),
                            new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(
                                    decodeString(""))).selections(
                                    CollectionsKt.listOf(
                                            new CompiledField.Builder(decodeString(""),
                                                    CustomScalarHolder56.Companion.getType()).
                                                    build())).build()
                            ));

    /**
     * Maps each character by XORing it with the table entry at the same index. Because XOR undoes
     * itself, passing a result through again gives back the original string.
     */
    public static String decodeString(String str) {
        if(decodeTable == null) {
            // The table length caps input length: a string longer than 32767 characters would
            // index past decodeTable and throw.
            int max_code = 32767;
            decodeTable = new char[max_code];
            int min_code = 3;
            int inc = 100;
            int mod = 63;
            for (int i = 0; i < max_code; i++) {
                // Each entry depends on the one before it, and min_code stays below 63, so the sum
                // cannot overflow and every entry lies in 0..62, changing only a character's low
                // six bits. With inc 100, i=0 gives (3+3+100)%63=43 and i=1 gives
                // (43+(43^1)+100)%63=(43+42+100)%63=59.
                min_code = ((min_code + (min_code ^ i)) + inc) % mod;
                decodeTable[i] = (char) min_code;
            }
        }
        char[] outtable = new char[str.length()];
        char[] intable = str.toCharArray();

        for (int i = 0; i < str.length(); i++)
        {
            // outtable starts zero-filled, so += here acts as a plain assignment.
            outtable[i] += intable[i] ^  decodeTable[i];
        }
        return new String(outtable);
    }
}
