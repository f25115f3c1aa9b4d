/*
 * Assembles the selection list for one object type: four scalar fields, one list-of-objects field
 * with its own sub-selection, and two inline fragments. The fragments reuse
 * ResponseFieldSelections.root and ObjectFields.objectFields. Names are decoded by this class's
 * XOR key table, which is built on first use.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.ObjectTypeHolder34;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ItemSelections {
    public static char[] keyTable;
    public static final List selections;
    
    // XORs each char with a lazily built key table
    public static String decodeString(String string) {
        // The table is built once, on first use. With the constant 118 the keys differ from those
        // of the sibling classes, while the 0..62 range and the 32767-char length limit stay the
        // same.
        if(keyTable==null) {
            keyTable = new char[32767];
            int value = 3;
            for(int i=0; i<32767; i++) {
                value = (value+(value^i)+118)%63;
                keyTable[i] = (char)(value);
            }
        }
        char[] orig = string.toCharArray();
        char[] result = new char[string.length()];
        char[] keys = keyTable;
        for(int j=0; j<string.length(); j++) {
            result[j] += (char)(orig[j] ^ keys[j]);
        }
        return new String(result);
    }
    
    static {
        // This list is local, so it is reachable only as the sub-selection of the list-typed field
        // further down. It holds one nullable scalar.
        List fields = CollectionsKt.listOf(
            (new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType())).build()
        );
        // There are seven entries. The first three are non-null and the fourth is nullable. The
        // fifth is a list of objects whose element selection is the local fields list.
        selections = CollectionsKt.listOf(
            (new CompiledSelection[]{
                   (new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType()))).build(),
                   (new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder35.Companion.getCustomScalarType()))).build(),
                   (new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType()))).build(),
                   (new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType())).build(),
                   (new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledListType(ObjectTypeHolder34.Companion.getObjectType()))).selections(fields).build(),
                   (new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString("")))).selections(ResponseFieldSelections.root).build(),
                   (new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString("")))).selections(ObjectFields.objectFields).build()
                }));
    }
    }
