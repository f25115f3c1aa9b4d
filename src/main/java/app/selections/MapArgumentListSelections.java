/*
 * Builds, once at class load, the selections for a non-null object field whose single argument is
 * a map literal. The map has one entry bound to an operation variable and one bound to a fixed
 * string. The field's child is a nullable list of objects, each selecting one nullable scalar,
 * assembled by SelectionHelper.withSelections before the root field is finished through
 * ArgumentHelper.buildArgumentField.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CustomScalarType;

import app.graphql.selections.ArgumentHelper;
import app.graphql.selections.SelectionHelper;
import app.graphql.types.EntryScalarHolder;
import app.graphql.types.ObjectTypeDefsZetaTwo;
import app.graphql.types.ObjectTypeHolder202;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class MapArgumentListSelections {

    public static final List selections;
    public static char[] decodeTable;

    // Decodes an obfuscated string literal by XOR with a generated key table.
    public static String decodeString(String str) {
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int prev = 3;
            for (int i = 0; i < 32767; i++) {
                // With step constant 87 the first entry is (3 + 3 + 87) % 63 = 30, so this table
                // differs from those of the other classes.
                prev = (prev + (prev ^ i) + 87) % 63;
                decodeTable[i] = (char) prev;
            }
        }
        char[] result = new char[str.length()];
        char[] encodedChars = str.toCharArray();
        for (int j = 0; j < str.length(); j++) {
            result[j] = (char) (result[j] + (encodedChars[j] ^ decodeTable[j]));
        }
        return new String(result);
    }

    static {
        // Assigned before the SelectionHelper and ArgumentHelper calls below;
        // MapArgumentSelections assigns the same value at the start of its own static block.
        SelectionHelper.state = 1793;
        CustomScalarType entryScalarType = EntryScalarHolder.Companion.getType();
        String entryFieldName = decodeString("");
        List entrySelections = CollectionsKt.listOf(new CompiledField.Builder(entryFieldName, entryScalarType).build());
        // Neither the list nor its elements are wrapped non-null, so both may be null in a
        // response.
        CompiledListType entriesType = new com.apollographql.apollo3.api.CompiledListType(ObjectTypeDefsZetaTwo.Companion.getType());
        String entriesName = decodeString("");
        List resultSelections = SelectionHelper.withSelections(new CompiledField.Builder(entriesName, entriesType), entrySelections);
        CompiledNotNullType resultType = new com.apollographql.apollo3.api.CompiledNotNullType(ObjectTypeHolder202.Companion.getObjectType());
        String resultName = decodeString("");
        CompiledField.Builder builder = new CompiledField.Builder(resultName, resultType);
        Pair[] pairs = new Pair[2];
        String variableName = decodeString("");
        CompiledVariable variable = new CompiledVariable(variableName);
        // The first map entry holds a CompiledVariable, so inside the map it stays a variable
        // reference rather than a literal value.
        pairs[0] = TuplesKt.to(decodeString(""), variable);
        pairs[1] = TuplesKt.to(decodeString(""), decodeString(""));
        // mapOf keeps insertion order; if both decoded keys were equal, the later pair would
        // replace the earlier one, leaving a single entry.
        Map map = MapsKt.mapOf(pairs);
        String argumentName = decodeString("");
        // The map itself is the argument value, passed with false for the key-argument flag.
        selections = ArgumentHelper.buildArgumentField(new CompiledArgument(argumentName, map, false), builder, resultSelections);
    }
}
