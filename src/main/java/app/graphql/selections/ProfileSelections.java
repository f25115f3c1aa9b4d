/*
 * Builds the compiled selection tree for one union-typed field once, when the class is
 * initialized, and publishes it as root. The static block decodes every name through decodeXor and
 * builds a non-null scalar field. It then builds a fragment whose nested selections come from
 * UnionFragmentSelections. Finally it passes the root field builder and that two-item list to
 * SelectionHelper.withSelections. decodeXor fills the shared xorKeys array on its first call, and
 * later calls reuse it.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.UnionType;

import app.graphql.types.UnionTypeHolder19;
import app.selections.UnionFragmentSelections;
import app.graphql.types.CustomScalarHolder56;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ProfileSelections {
    /**
     * Key stream shared by every decodeXor call; it stays null until the first call fills it, and
     * since it is public, replacing it changes what later calls return.
     */
    public static char[] xorKeys;
    public static final List root;

    static {
        SelectionHelper.state = 1793;
        CompiledSelection[] selections = new CompiledSelection[2];
        CompiledNotNullType type = new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType());
        String s = decodeXor("");
        selections[0] = new CompiledField.Builder(s, type).build();
        // Possible-type names for the fragment; each key depends only on the character position,
        // so the order of these decode calls has no effect on their results.
        List list = CollectionsKt.listOf(new String[]{decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""),
                decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""),
                decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""),
                decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""),
                decodeXor(""), decodeXor(""),
                decodeXor(""),
                decodeXor(""),
                decodeXor("")});
        String s1 = decodeXor("");
        // Reading UnionFragmentSelections.selections runs that class's static initialization first
        // if it has not run yet, so the nested list exists before this fragment is built.
        selections[1] = new CompiledFragment.Builder(s1, list).selections(UnionFragmentSelections.selections).build();
        List list1 = CollectionsKt.listOf(selections);
        UnionType type1 = UnionTypeHolder19.Companion.getUnionType();
        String s2 = decodeXor("");
        root = SelectionHelper.withSelections(new CompiledField.Builder(s2, type1), list1);
    }

    // Decodes a string by XOR with a generated key stream.
    public static String decodeXor(final String input) {
        if (xorKeys == null) {
            xorKeys = new char[32767];
            int last = 3;
            for (int i = 0; i < 32767; ++i) {
                // last stays in 0..62 after the modulo, and the sum cannot overflow an int; for i
                // = 0 it gives (3 + 3 + 57) % 63 = 0.
                last = (last + (last ^ i) + 57) % 63;
                xorKeys[i] = (char)last;
            }
        }
        // An input longer than 32767 chars would index past xorKeys and throw
        // ArrayIndexOutOfBoundsException; an empty input returns an empty string.
        final char[] output = new char[input.length()];
        final char[] encodedChars = input.toCharArray();
        for (int j = 0; j < input.length(); ++j) {
            final char[] array = output;
            final int n = j;
            // output starts all zero, so += acts as plain assignment; XOR is its own inverse, so
            // passing the result through decodeXor again returns the input.
            array[n] += (char)(encodedChars[j] ^ xorKeys[j]);
        }
        return new String(output);
    }
}
