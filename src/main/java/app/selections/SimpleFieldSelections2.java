/*
 * Builds, during class initialization, a compiled Apollo selection tree for an object-typed field
 * and stores it in rootFields. The field selects a non-null scalar and an inline fragment whose
 * body is the shared ListFieldSelections.listFields list. SelectionHelper.withSelections attaches
 * these selections to the field's builder. Names pass through decodeString, which fills
 * decodeTable on its first call.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.ObjectType;

import app.graphql.selections.ListFieldSelections;
import app.graphql.selections.SelectionHelper;
import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.ObjectTypeHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SimpleFieldSelections2 {
    public static char[] decodeTable;
    public static final List rootFields;

    static {
        // Sets the shared SelectionHelper.state to 1793 before the selections are built and before
        // withSelections is called.
        SelectionHelper.state = 1793;
        CompiledSelection[] selections = new CompiledSelection[2];
        CompiledNotNullType scalarType = new com.apollographql.apollo3.api.CompiledNotNullType(app.graphql.types.CustomScalarHolder56.Companion.getType());
        String scalarFieldName = decodeString("");
        selections[0] = new CompiledField.Builder(scalarFieldName, scalarType).build();
        List possibleTypes = CollectionsKt.listOf(decodeString(""));
        String typeCondition = decodeString("");
        // The fragment reuses ListFieldSelections.listFields instead of its own fields, so reading
        // it initializes that class at this point.
        selections[1] = new CompiledFragment.Builder(typeCondition, possibleTypes).selections(ListFieldSelections.listFields).build();
        List selectionList = CollectionsKt.listOf(selections);
        ObjectType objectType = ObjectTypeHolder.Companion.getType();
        String objectFieldName = decodeString("");
        // SelectionHelper.withSelections receives the unbuilt object field builder and the
        // two-entry list. Its result becomes rootFields.
        rootFields = SelectionHelper.withSelections(new CompiledField.Builder(objectFieldName, objectType), selectionList);
    }

    // XORs each character with a lazily built key table.
    public static String decodeString(String s) {
        char[] table = SimpleFieldSelections2.decodeTable;
        int i = 0;
        // Builds the table only when it is still null, so only the first call pays for the
        // 32767-entry loop.
        if (table == null) {
            SimpleFieldSelections2.decodeTable = new char[32767];
            int key = 3;
            for (int index = 0; index < 32767; index++) {
                // Uses an offset of 13, the same as FragmentSelections2, so both classes produce
                // identical tables with entries in 0..62.
                key = (key + (key ^ index) + 13) % 63;
                SimpleFieldSelections2.decodeTable[index] = (char) key;
            }
        }
        char[] decoded = new char[s.length()];
        char[] encoded = s.toCharArray();
        // Writes input character i XORed with table entry i into a zeroed slot. Inputs longer than
        // 32767 characters would overrun the table.
        for (; i < s.length(); i++) {
            decoded[i] += (char) (encoded[i] ^ SimpleFieldSelections2.decodeTable[i]);
        }
        return new String(decoded);
    }
}
