/*
 * Builds, once at class load, the Apollo selection list for an object. It holds a non-null scalar,
 * two nullable CustomScalarHolder56 fields, a list field with its own two-field item selection,
 * and an ObjectTypeWithNode field whose sub-selection carries an argument. The nested lists are
 * built first because the outer list takes them as selections, and names come from decryptString
 * with table offset 106.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.ArgumentObjectType;
import app.graphql.types.CustomScalarTypeHolder;
import app.graphql.types.ItemTypeHolder;
import app.graphql.types.ListElementType;
import app.graphql.types.ObjectTypeWithNode;
import app.graphql.types.Orientation;
import app.graphql.types.ScalarTypeHolder;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class UserFields {
    public static final List<CompiledSelection> fields;
    static {
    // Sub-selection for each element of the list field below: two non-null fields typed by
    // Orientation and ItemTypeHolder.
    List itemFields = CollectionsKt.listOf(
    new CompiledField.Builder(decryptString(""), new com.apollographql.apollo3.api.CompiledNotNullType(Orientation.Companion.getType())).build(),
    new CompiledField.Builder(decryptString(""), new com.apollographql.apollo3.api.CompiledNotNullType(ItemTypeHolder.Companion.getType())).build());
    List argumentSelections = CollectionsKt.listOf(new CompiledField.Builder(decryptString(""), app.graphql.types.CustomScalarHolder56.Companion.getType()).build());
    CompiledField.Builder argumentField = new CompiledField.Builder(decryptString(""), ArgumentObjectType.Companion.getType());
    // Argument value with three entries: a plain string, a nested map of two string pairs, and a
    // nested map holding the integer 96.
    Map arguments = MapsKt.mapOf(
    TuplesKt.to(decryptString(""), decryptString("")),
    TuplesKt.to(decryptString(""), MapsKt.mapOf(TuplesKt.to(decryptString(""), decryptString("")), TuplesKt.to(decryptString(""), decryptString("")))),
    TuplesKt.to(decryptString(""), MapsKt.mapOf(TuplesKt.to(decryptString(""), 96))));
    // The argument is marked as not a key (false). ArgumentHelper receives it, the unbuilt builder
    // and the one-field selection, and the list it returns becomes the sub-selection of the last
    // field below.
    List argumentFieldList = ArgumentHelper.buildArgumentField(new CompiledArgument(decryptString(""), arguments, false), argumentField, argumentSelections);
    fields = CollectionsKt.listOf(
    new CompiledField.Builder(decryptString(""), new com.apollographql.apollo3.api.CompiledNotNullType(ScalarTypeHolder.Companion.getType())).build(),
    new CompiledField.Builder(decryptString(""), app.graphql.types.CustomScalarHolder56.Companion.getType()).build(),
    new CompiledField.Builder(decryptString(""), app.graphql.types.CustomScalarHolder56.Companion.getType()).build(),
    new CompiledField.Builder(decryptString(""), new com.apollographql.apollo3.api.CompiledListType(ListElementType.Companion.getType())).selections(itemFields).build(),
    new CompiledField.Builder(decryptString(""), ObjectTypeWithNode.Companion.getType()).selections(argumentFieldList).build());
    }
    public static char[] decodeTable;
    public static String decryptString(String input) {
        char[] result, chars;
        if(decodeTable == null) {
            decodeTable = new char[32767];
            int key = 3;
            int position = 0;
            while(position < 32767) {
                // The offset 106 differs from the one in the other selection classes, so each
                // class fills its own table. Entries stay in 0..62.
                key = (((key ^ position)) + key + 106) % 63;
                decodeTable[position] = (char)key;
                ++position;
            }
        }
        result = new char[input.length()];
        chars = input.toCharArray();
        int index = 0;
        while(index < input.length()) {
            // result starts zero-filled, so += here acts as a plain assignment of the XORed char.
            result[index] += (char)(((char)(chars[index] ^ decodeTable[index])));
            ++index;
        }
        return new String(result);
    }
}
