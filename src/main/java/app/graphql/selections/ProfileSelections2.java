/*
 * Exposes a two-field selection: a non-null custom scalar, and an object field of type
 * PlainObjectTypeC with six scalar sub-fields. The sub-selection is built first as a local,
 * because the second field's builder needs it. Names come from this class's lazily built XOR key
 * table.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledGraphQL;

import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.PlainObjectTypeC;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ProfileSelections2 {
    public static char[] keyTable;
    public static final List fields;
    
    // XORs each char with a lazily built key table
    public static String decodeString(String string) {
        // The table is built on first use with the constant 84, which gives this class a key
        // sequence of its own. Keys fall in 0..62, so only the low six bits of each char change.
        if(keyTable==null) {
            keyTable = new char[32767];
            int value = 3;
            for(int i=0; i<32767; i++) {
                value = (value+(value^i)+84)%63;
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
        // The first four sub-fields are nullable custom scalars. The fifth is wrapped in
        // CompiledNotNullType, and the sixth is a nullable scalar of another type.
        List fields45 = CollectionsKt.listOf(
            (new CompiledField.Builder(decodeString(""), CustomScalarHolder35.Companion.getCustomScalarType())).build(),
                   (new CompiledField.Builder(decodeString(""), CustomScalarHolder35.Companion.getCustomScalarType())).build(),
                   (new CompiledField.Builder(decodeString(""), CustomScalarHolder35.Companion.getCustomScalarType())).build(),
                   (new CompiledField.Builder(decodeString(""), CustomScalarHolder35.Companion.getCustomScalarType())).build(),
                   (new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType()))).build(),
                   (new CompiledField.Builder(decodeString(""), CustomScalarHolder56.Companion.getType())).build()
            );
           
        // The outer list has exactly two fields. Only the second carries a sub-selection, because
        // the first is a scalar.
        fields = CollectionsKt.listOf(new CompiledField[]{
                   (new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder35.Companion.getCustomScalarType()))).build(),
                   (new CompiledField.Builder(decodeString(""), PlainObjectTypeC.companion.getObjectType())).selections(fields45).build()
            });
    }
    }
