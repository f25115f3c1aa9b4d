/*
 * Builds, during class initialization, the compiled Apollo selection tree for a two-member union
 * field and stores it in rootFields. The union field selects a non-null scalar and two inline
 * fragments. The first fragment holds a non-null scalar and the second a nullable scalar of the
 * same type. SelectionHelper.withSelections attaches the three selections to the union field's
 * builder. All names come from decodeString, whose first call fills decodeTable using an offset of
 * 27.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CustomScalarType;
import com.apollographql.apollo3.api.UnionType;

import app.graphql.selections.SelectionHelper;
import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.UnionTypeTwoMembersSecond;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ScalarFieldSelections {
    public static char[] decodeTable;
    public static final List rootFields;

    static {
        // Assigns the shared SelectionHelper.state before any selection is built, so it holds 1793
        // when withSelections runs at the end of this block unless a call in between changes it.
        SelectionHelper.state = 1793;
        CustomScalarTypeHolder scalar = app.graphql.types.CustomScalarHolder56.Companion;
        CompiledNotNullType requiredScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(scalar.getType());
        String requiredScalarName = decodeString("");
        // The first fragment's body is a single scalar field wrapped as non-null.
        List requiredSelections = CollectionsKt.listOf(new CompiledField.Builder(requiredScalarName, requiredScalarType).build());
        CustomScalarType optionalScalarType = scalar.getType();
        String optionalScalarName = decodeString("");
        // The second fragment uses the same scalar type unwrapped, so its single field is
        // nullable.
        List optionalSelections = CollectionsKt.listOf(new CompiledField.Builder(optionalScalarName, optionalScalarType).build());
        // Holds three entries in order: the root scalar, the fragment with the non-null field, and
        // the fragment with the nullable field.
        CompiledSelection[] selections = new CompiledSelection[3];
        CompiledNotNullType rootScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(scalar.getType());
        String rootScalarName = decodeString("");
        selections[0] = new CompiledField.Builder(rootScalarName, rootScalarType).build();
        List firstPossibleTypes = CollectionsKt.listOf(decodeString(""));
        String firstTypeCondition = decodeString("");
        selections[1] = new CompiledFragment.Builder(firstTypeCondition, firstPossibleTypes).selections(requiredSelections).build();
        List secondPossibleTypes = CollectionsKt.listOf(decodeString(""));
        String secondTypeCondition = decodeString("");
        selections[2] = new CompiledFragment.Builder(secondTypeCondition, secondPossibleTypes).selections(optionalSelections).build();
        List selectionList = CollectionsKt.listOf(selections);
        UnionType unionType = UnionTypeTwoMembersSecond.Companion.getType();
        String unionFieldName = decodeString("");
        // The union field is passed as an unbuilt builder. SelectionHelper.withSelections pairs it
        // with the selection list, and its return value becomes rootFields.
        rootFields = SelectionHelper.withSelections(new CompiledField.Builder(unionFieldName, unionType), selectionList);
    }

    // XORs each character with a lazily built key table.
    public static String decodeString(String s) {
        char[] table = ScalarFieldSelections.decodeTable;
        int i = 0;
        // Fills the table on the first call only. The static block makes that call.
        if (table == null) {
            ScalarFieldSelections.decodeTable = new char[32767];
            int key = 3;
            for (int index = 0; index < 32767; index++) {
                // Uses an offset of 27. Entries stay in 0..62 because every term is non-negative
                // before the modulus.
                key = (key + (key ^ index) + 27) % 63;
                ScalarFieldSelections.decodeTable[index] = (char) key;
            }
        }
        // Output length equals input length. Inputs longer than 32767 characters would index past
        // the table.
        char[] decoded = new char[s.length()];
        char[] encoded = s.toCharArray();
        for (; i < s.length(); i++) {
            // The slot starts at zero, so this stores input character i XORed with table entry i.
            decoded[i] += (char) (encoded[i] ^ ScalarFieldSelections.decodeTable[i]);
        }
        return new String(decoded);
    }
}
