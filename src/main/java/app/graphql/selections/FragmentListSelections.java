/*
 * Builds, in the static block, two field selections: a non-null ObjectTypeNoInterfacesNinth field
 * selecting a non-null CustomScalarHolder56 field and a fragment that reuses
 * ScalarFieldSet.fieldList, and a non-null list of non-null ObjectTypeDefsIotaTwo whose selections
 * come from SelectionHelper.withSelections. Names come from decodeText, whose key table uses a
 * different additive constant than the sibling classes, so the same input decodes differently
 * here.
 */
package app.graphql.selections;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CustomScalarHolder56;
import app.graphql.types.ObjectTypeDefsIotaTwo;
import app.graphql.types.ObjectTypeDefsXi;
import app.graphql.types.ObjectTypeNoInterfacesNinth;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FragmentListSelections {
    public static char[] keyTable = null;
    public static final List<CompiledSelection> _root_field_names;

    static {
        // Assigned before any selection is built, so SelectionHelper already holds this value when
        // withSelections runs further down.
        SelectionHelper.state = 1793;
        // The second field's selections are whatever SelectionHelper.withSelections returns for a
        // builder of a non-null ObjectTypeDefsXi field paired with a list holding a non-null
        // CustomScalarHolder56 field and a fragment reusing SettingsFieldSelections.rootFields;
        // reading that field, like ScalarFieldSet.fieldList, first initializes the owning class.
        _root_field_names = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(ObjectTypeNoInterfacesNinth.Companion.getObjectType())).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledFragment.Builder(decodeText(""), CollectionsKt.listOf(decodeText(""))).selections(ScalarFieldSet.fieldList).build()})).build(), new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(new com.apollographql.apollo3.api.CompiledListType(new com.apollographql.apollo3.api.CompiledNotNullType(ObjectTypeDefsIotaTwo.Companion.getType())))).selections(SelectionHelper.withSelections(new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(ObjectTypeDefsXi.Companion.getType())), CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(decodeText(""), new com.apollographql.apollo3.api.CompiledNotNullType(CustomScalarHolder56.Companion.getType())).build(), new CompiledFragment.Builder(decodeText(""), CollectionsKt.listOf(decodeText(""))).selections(SettingsFieldSelections.rootFields).build()}))).build()});
    }

    // XOR-decodes an obfuscated literal against a lazily built key table
    public static String decodeText(String str) {
        if (keyTable == null) {
            keyTable = new char[Short.MAX_VALUE];
            int iMod = 3;
            for (int i = 0; i < 32767; i++) {
                // Worked start: i=0 gives (3+3+75)%63=18, then i=1 gives
                // (18+(18^1)+75)%63=(18+19+75)%63=49; every entry stays in 0..62.
                iMod = ((iMod + (iMod ^ i)) + 75) % 63;
                keyTable[i] = (char) iMod;
            }
        }
        char[] cArr = new char[str.length()];
        char[] charArray = str.toCharArray();
        for (int i2 = 0; i2 < str.length(); i2++) {
            // Adding to the zero-filled cArr leaves just the XOR of input and key at each index,
            // so output length always equals input length.
            cArr[i2] = (char) (cArr[i2] + (charArray[i2] ^ keyTable[i2]));
        }
        return new String(cArr);
    }
}
