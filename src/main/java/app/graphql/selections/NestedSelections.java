/*
 * Builds, when the class initializes, six top-level selections describing nested data up to four
 * levels deep. Three are scalar leaves, one is an ObjectTypeHolder172 object with two scalar
 * sub-fields, and one is a UnionTypeHolder44 union selecting a non-null CustomScalarHolder56 field
 * and a fragment reusing GameQueryFields.queryFields. The last is an ObjectTypeDefsOmega field
 * taking two variable-bound arguments and selecting a scalar, a list of ListItemTypeHolder items,
 * and a non-null ObjectTypeNoInterfacesNinth object. Each name goes through decodeText, so
 * keyTable must be declared before this list for its null initializer not to discard the table.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.types.CustomScalarHolder35;
import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.CustomScalarHolder8;
import app.graphql.types.ListItemTypeHolder;
import app.graphql.types.ObjectTypeDefsOmega;
import app.graphql.types.ObjectTypeHolder172;
import app.graphql.types.ObjectTypeNoInterfacesNinth;
import app.graphql.types.ScalarTypeHolder;
import app.graphql.types.UnionTypeHolder19;
import app.graphql.types.UnionTypeHolder44;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class NestedSelections {
    public static char[] keyTable = null;
    /**
     * Inside the ObjectTypeDefsOmega field, each list item is non-null though the list itself may
     * be null, and each item selects a non-null CustomScalarHolder56 field plus a
     * UnionTypeHolder19 union whose fragment reuses NestedQuerySelections.queryFields; the
     * ObjectTypeNoInterfacesNinth object selects a non-null ScalarTypeHolder field and a nullable
     * CustomScalarHolder56 field. Reading GameQueryFields.queryFields or
     * NestedQuerySelections.queryFields here first initializes those classes, so their lists must
     * be ready before this one.
     */
    public static final List<CompiledSelection> _root_field_names = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder8.Companion.getCustomScalarType())).build(), new CompiledField.Builder(decodeText(""), CustomScalarHolder56.Companion.getType()).build(), new CompiledField.Builder(decodeText(""), ObjectTypeHolder172.Companion.getObjectType()).selections(CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeText(""), CustomScalarHolder35.Companion.getCustomScalarType()).build(), new CompiledField.Builder(decodeText(""), CustomScalarHolder56.Companion.getType()).build()})).build(), new CompiledField.Builder(decodeText(""), UnionTypeHolder44.Companion.getUnionType()).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledFragment.Builder(decodeText(""), CollectionsKt.listOf(decodeText(""))).selections(GameQueryFields.queryFields).build()})).build(), new CompiledField.Builder(decodeText(""), ObjectTypeDefsOmega.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument(decodeText(""), new CompiledVariable(decodeText("")), false), new CompiledArgument(decodeText(""), new CompiledVariable(decodeText("")), false)})).selections(CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder35.Companion.getCustomScalarType())).build(), new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(ListItemTypeHolder.Companion.getType()))).selections(CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledField.Builder(decodeText(""), UnionTypeHolder19.Companion.getUnionType()).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledFragment.Builder(decodeText(""), CollectionsKt.listOf(decodeText(""))).selections(NestedQuerySelections.queryFields).build()})).build()})).build(), new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(ObjectTypeNoInterfacesNinth.Companion.getObjectType())).selections(CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(ScalarTypeHolder.Companion.getType())).build(), new CompiledField.Builder(decodeText(""), CustomScalarHolder56.Companion.getType()).build()})).build()})).build()});

    // XOR-decodes an obfuscated literal against a lazily built key table
    public static String decodeText(String str) {
        // The table is filled once, on the first call, which happens during this class's own
        // static initialization; later calls reuse it.
        if (keyTable == null) {
            keyTable = new char[Short.MAX_VALUE];
            int iMod = 3;
            for (int i = 0; i < 32767; i++) {
                // e.g. i=0 gives (3+3+51)%63=57, then i=1 gives
                // (57+(57^1)+51)%63=(57+56+51)%63=38; all entries fall in 0..62.
                iMod = ((iMod + (iMod ^ i)) + 51) % 63;
                keyTable[i] = (char) iMod;
            }
        }
        // cArr is allocated fresh with every char zero, which the sum below relies on to produce a
        // plain XOR.
        char[] cArr = new char[str.length()];
        char[] charArray = str.toCharArray();
        for (int i2 = 0; i2 < str.length(); i2++) {
            // Each char depends only on its input char and its index; an input longer than
            // keyTable's 32767 entries would throw ArrayIndexOutOfBoundsException.
            cArr[i2] = (char) (cArr[i2] + (charArray[i2] ^ keyTable[i2]));
        }
        return new String(cArr);
    }
}
