/*
 * Builds a list of two compiled root fields when the class is initialized, and stores it in root.
 * The first field is interface-typed; its selections are a non-null scalar plus a fragment whose
 * nested selections come from InterfaceFragmentSelections. The second field is object-typed; its
 * selections come from ArgumentHelper.buildArgumentField. That call receives an aliased field
 * builder, an argument bound to a variable, and a scalar-plus-fragment list over
 * AliasedFragmentSelections. Every name comes from decodeXorSearch, which fills xorKeys on its
 * first call.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import app.graphql.types.InterfaceTypeHolder6;
import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.ObjectTypeWithNode;
import app.graphql.types.ObjectTypeBareNinth;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SearchSelections {
    /**
     * Key stream that decodeXorSearch fills on its first call; it stays null until then, and
     * replacing it changes later results.
     */
    public static char[] xorKeys;
    public static final List root;

    static {
        CompiledSelection[] selections = new CompiledSelection[2];
        CustomScalarTypeHolder holder56Companion = CustomScalarHolder56.Companion;
        CompiledNotNullType type = new com.apollographql.apollo3.api.CompiledNotNullType(holder56Companion.getType());
        String s = decodeXorSearch("");
        selections[0] = new CompiledField.Builder(s, type).build();
        // Possible-type names for the first fragment; keys depend only on the character position,
        // so the order of these calls does not change what they return.
        List list = CollectionsKt.listOf(new String[]{decodeXorSearch(""), decodeXorSearch(""), decodeXorSearch(""),
                decodeXorSearch(""), decodeXorSearch(""), decodeXorSearch(""), decodeXorSearch(""), decodeXorSearch(""), decodeXorSearch(""),
                decodeXorSearch("")});
        String s1 = decodeXorSearch("");
        // Reading InterfaceFragmentSelections.root runs that class's static initialization first
        // if needed, so the nested list exists here.
        selections[1] = new CompiledFragment.Builder(s1, list).selections(InterfaceFragmentSelections.root).build();
        List list1 = CollectionsKt.listOf(selections);
        CompiledSelection[] selections1 = new CompiledSelection[2];
        CompiledNotNullType type1 = new com.apollographql.apollo3.api.CompiledNotNullType(holder56Companion.getType());
        String s2 = decodeXorSearch("");
        selections1[0] = new CompiledField.Builder(s2, type1).build();
        // This fragment lists just one possible type.
        List list2 = CollectionsKt.listOf(decodeXorSearch(""));
        String s3 = decodeXorSearch("");
        selections1[1] = new CompiledFragment.Builder(s3, list2).selections(AliasedFragmentSelections.root).build();
        List list3 = CollectionsKt.listOf(selections1);
        ObjectType type2 = ObjectTypeBareNinth.Companion.getObjectType();
        String s4 = decodeXorSearch("");
        // The builder is left unbuilt and carries an alias, because the helper below receives it
        // together with the argument.
        CompiledField.Builder builder = new CompiledField.Builder(s4, type2).alias(decodeXorSearch(""));
        String s5 = decodeXorSearch("");
        // The argument value refers to an operation variable by name instead of holding a literal.
        CompiledVariable variable = new CompiledVariable(s5);
        String s6 = decodeXorSearch("");
        // The helper's returned list becomes the nested selections of fields[1].
        List list4 = ArgumentHelper.buildArgumentField(new CompiledArgument(s6, variable, false), builder, list3);
        CompiledField[] fields = new CompiledField[2];
        InterfaceType type3 = InterfaceTypeHolder6.Companion.getInterfaceType();
        String s7 = decodeXorSearch("");
        fields[0] = new CompiledField.Builder(s7, type3).selections(list1).build();
        ObjectType type4 = ObjectTypeWithNode.Companion.getType();
        String s8 = decodeXorSearch("");
        fields[1] = new CompiledField.Builder(s8, type4).selections(list4).build();
        // root is a plain two-field list built with listOf, not wrapped by
        // SelectionHelper.withSelections as in the sibling classes.
        root = CollectionsKt.listOf(fields);
    }

    // Decodes a string by XOR with a generated key stream.
    public static String decodeXorSearch(final String encoded) {
        if (xorKeys == null) {
            xorKeys = new char[32767];
            int last = 3;
            for (int i = 0; i < 32767; ++i) {
                // With 22 as the added constant, the first key is (3 + 3 + 22) % 63 = 28, unlike
                // the sibling decoders.
                last = (last + (last ^ i) + 22) % 63;
                xorKeys[i] = (char)last;
            }
        }
        final char[] output = new char[encoded.length()];
        final char[] encodedChars = encoded.toCharArray();
        for (int j = 0; j < encoded.length(); ++j) {
            final char[] array = output;
            final int n = j;
            // output starts zeroed, so += just stores the XOR; inputs longer than 32767 chars
            // would exceed xorKeys, and an empty input yields an empty string.
            array[n] += (char)(encodedChars[j] ^ xorKeys[j]);
        }
        return new String(output);
    }
}
