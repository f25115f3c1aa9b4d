/*
 * Produces, at class initialization, a compiled selection list for one SharedUnionType field that
 * takes a variable-bound argument. A nested fragment selects a non-null NestedScalarType field and
 * a NestedObjectType field with two arguments. The object field's selections, typeSelections, are
 * built first and end in FragmentListSelections._root_field_names. Strings come from
 * decryptString, which lazily fills decodeKey on its first call.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.NestedScalarType;
import app.graphql.types.CommonScalarType;
import app.graphql.types.NestedObjectType;
import app.graphql.types.SharedUnionType;
import app.graphql.selections.ArgumentHelper;
import app.graphql.selections.FragmentListSelections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class NestedFragmentSelections {
    /**
     * Lazily created 32767-entry table that decryptString reuses for every later call.
     */
    public static char[] decodeKey;

    // Decodes an obfuscated string constant against a lazily built key table.
    public static String decryptString(String str){
        // The table is generated once. Each entry is (prev + (prev ^ i) + 21) % 63, so every value
        // stays in 0..62. For example, at i=0: 3 + 3 + 21 = 27, and 27 % 63 = 27.
        if (decodeKey == null) {
            decodeKey = new char[32767];
            int prev = 3;
            for (int i = 0; i < 32767; i++) {
                prev = ((prev + (prev ^ i)) + 21) % 63;
                decodeKey[i] = (char)prev;
            }
        }
        // Position i of the input is XORed with key position i, so running the output through
        // again restores the input. Input longer than the table throws an index exception.
        char[] obj = new char[str.length()];
        char[] temp = str.toCharArray();
        for (int i = 0; i < str.length(); i++)
            obj[i] += (char)(temp[i] ^ decodeKey[i]);
        return new String(obj);
    }

    /**
     * Typed as List<CompiledSelection> and set only by the static block.
     */
    public static final List<CompiledSelection> selections;

    static {
        // Built before the outer tree because the NestedObjectType field below takes it as its
        // selections.
        List typeSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(decryptString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CommonScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder(decryptString(""), CollectionsKt.listOf(decryptString("")))).selections(FragmentListSelections._root_field_names).build()});
        // The outer field carries one argument bound to a variable. The inner fragment holds two
        // fields: the non-null scalar, and the object field with two variable-bound arguments
        // whose sub-selections are typeSelections.
        selections = ArgumentHelper.buildArgumentField(new CompiledArgument(decryptString(""), new CompiledVariable(decryptString("")), false), new CompiledField.Builder(decryptString(""), SharedUnionType.Companion.getType()), CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder(decryptString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CommonScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder(decryptString(""), CollectionsKt.listOf(decryptString("")))).selections(CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder(decryptString(""), new com.apollographql.apollo3.api.CompiledNotNullType(NestedScalarType.Companion.getType()))).build(), (new
                CompiledField.Builder(decryptString(""), NestedObjectType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument(decryptString(""), new CompiledVariable(decryptString("")), false), new CompiledArgument(decryptString(""), new CompiledVariable(decryptString("")), false)})).selections(typeSelections).build()})).build()
        }));
    }

}
