/*
 * Builds the compiled Apollo selection tree stored in rootFields, once, when the class is
 * initialized. The static block builds the tree from the innermost level outward: first a nested
 * union field's selections, then the member fields of an inline fragment, then the root union
 * field, whose argument is bound to an operation variable. Every field name, type condition and
 * variable name passes through decodeString. The static block makes the first decodeString call,
 * so the shared decodeTable is filled before rootFields is set.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.UnionType;

import app.graphql.selections.ArgumentHelper;
import app.graphql.selections.FragmentListSelections;
import app.graphql.types.CustomScalarHolder;
import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.UnionOfPhotoVideoArticleStory;
import app.graphql.types.UnionOfTwoTypes;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FragmentSelections2 {
    /**
     * Stays null until the first decodeString call, which fills it with 32767 key characters that
     * later calls reuse.
     */
    public static char[] decodeTable;
    /**
     * Set at the very end of the static block, so readers get it only after class initialization
     * has finished.
     */
    public static final List rootFields;

    static {
        // Starts at the innermost level because each builder below needs its finished child list.
        // Each array is filled and wrapped by listOf before the enclosing field or fragment is
        // built.
        CompiledSelection[] nestedSelections = new CompiledSelection[2];
        CustomScalarTypeHolder scalar = app.graphql.types.CustomScalarHolder56.Companion;
        CompiledNotNullType nestedScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(scalar.getType());
        String nestedFieldName = decodeString("");
        nestedSelections[0] = new CompiledField.Builder(nestedFieldName, nestedScalarType).build();
        List nestedPossibleTypes = CollectionsKt.listOf(decodeString(""));
        String nestedTypeCondition = decodeString("");
        // The fragment takes FragmentListSelections._root_field_names as its selections instead of
        // building its own. Reading that static field initializes FragmentListSelections at this
        // point.
        nestedSelections[1] = new CompiledFragment.Builder(nestedTypeCondition, nestedPossibleTypes)
                .selections(FragmentListSelections._root_field_names).build();
        List nestedList = CollectionsKt.listOf(nestedSelections);
        CompiledField[] memberFields = new CompiledField[2];
        // This scalar type comes from CustomScalarHolder.Companion, not from the scalar holder
        // used at the nested and root levels.
        CompiledNotNullType memberScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder.Companion.getType());
        String memberScalarName = decodeString("");
        memberFields[0] = new CompiledField.Builder(memberScalarName, memberScalarType).build();
        UnionType nestedUnionType = UnionOfTwoTypes.Companion.getType();
        String nestedUnionName = decodeString("");
        CompiledField.Builder nestedUnionBuilder = new CompiledField.Builder(nestedUnionName, nestedUnionType);
        String nestedVariableName = decodeString("");
        CompiledVariable nestedVariable = new CompiledVariable(nestedVariableName);
        String nestedArgumentName = decodeString("");
        // The union field's single argument gets its value from a CompiledVariable, so the value
        // is supplied per operation rather than fixed in the tree.
        memberFields[1] = nestedUnionBuilder.arguments(CollectionsKt.listOf(new CompiledArgument(nestedArgumentName, nestedVariable, false)))
                .selections(nestedList).build();
        List memberList = CollectionsKt.listOf(memberFields);
        CompiledSelection[] rootSelections = new CompiledSelection[2];
        CompiledNotNullType rootScalarType = new com.apollographql.apollo3.api.CompiledNotNullType(scalar.getType());
        String rootScalarName = decodeString("");
        rootSelections[0] = new CompiledField.Builder(rootScalarName, rootScalarType).build();
        List rootPossibleTypes = CollectionsKt.listOf(decodeString(""));
        String rootTypeCondition = decodeString("");
        // Passing memberList as this fragment's selections links the three levels into one tree.
        rootSelections[1] = new CompiledFragment.Builder(rootTypeCondition, rootPossibleTypes).selections(memberList).build();
        List rootList = CollectionsKt.listOf(rootSelections);
        UnionType rootUnionType = UnionOfPhotoVideoArticleStory.Companion.getType();
        String rootFieldName = decodeString("");
        CompiledField.Builder rootBuilder = new CompiledField.Builder(rootFieldName, rootUnionType);
        String rootVariableName = decodeString("");
        CompiledVariable rootVariable = new CompiledVariable(rootVariableName);
        String rootArgumentName = decodeString("");
        // The root field's builder is not built here. ArgumentHelper.buildArgumentField receives
        // the argument, the builder and rootList, and its return value becomes rootFields.
        rootFields = ArgumentHelper.buildArgumentField(new CompiledArgument(rootArgumentName, rootVariable, false), rootBuilder, rootList);
    }

    // XORs each character with a lazily built key table.
    public static String decodeString(String s) {
        char[] table = decodeTable;
        int i = 0;
        // The null test uses the local copy read just above. Once the table is assigned, later
        // calls skip the rebuild.
        if (table == null) {
            decodeTable = new char[32767];
            int key = 3;
            for (int index = 0; index < 32767; index++) {
                // Each entry depends on the previous key and on its index. All terms are
                // non-negative and the sum stays far below int overflow, so % 63 keeps every entry
                // in 0..62.
                key = (key + (key ^ index) + 13) % 63;
                decodeTable[index] = (char) key;
            }
        }
        // The output has the same length as the input. An input longer than 32767 characters would
        // index past the table and throw ArrayIndexOutOfBoundsException.
        char[] decoded = new char[s.length()];
        char[] encoded = s.toCharArray();
        for (; i < s.length(); i++) {
            // The += writes into a freshly zeroed slot, so it simply stores input character i
            // XORed with table entry i.
            decoded[i] += (char) (encoded[i] ^ decodeTable[i]);
        }
        return new String(decoded);
    }
}
