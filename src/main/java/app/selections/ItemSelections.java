/*
 * Builds, once at class initialization, a compiled selection tree for a nullable ResultUnion field
 * with one variable-bound argument, and publishes it in selections. Under the root, a non-null
 * string field sits beside an inline fragment selecting an id and a ContentUnion field. That
 * ContentUnion field in turn holds a string field and a fragment reusing
 * SettingsFieldSelections.rootFields.
 */
package app.selections;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledGraphQL;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.graphql.selections.ArgumentHelper;
import app.graphql.selections.SettingsFieldSelections;
import types.ContentUnion;
import types.IdScalar;
import types.ResultUnion;
import types.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ItemSelections {
    public static char[] keyTable;

    public static final List selections;

    static {
        // This innermost level is built first so the ContentUnion field below can nest it. Reading
        // SettingsFieldSelections.rootFields triggers that class's initialization if it has not
        // run.
        CompiledSelection[] fields = new CompiledSelection[]{
                new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(StringScalar.Companion.getType())).build(),
                new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(SettingsFieldSelections.rootFields).build()
        };
        List selections1 = CollectionsKt.listOf(fields);

        CompiledField[] fields2 = new CompiledField[]{
                new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(IdScalar.Companion.getType())).build(),
                new CompiledField.Builder(decodeString(""), ContentUnion.Companion.getType()).selections(selections1).build()
        };
        List fields3 = CollectionsKt.listOf(fields2);

        // Top level under ResultUnion: a non-null string field plus a fragment carrying the id and
        // ContentUnion selections.
        CompiledSelection[] fields4 = new CompiledSelection[]{
                new CompiledField.Builder(decodeString(""), new com.apollographql.apollo3.api.CompiledNotNullType(StringScalar.Companion.getType())).build(),
                new CompiledFragment.Builder(decodeString(""), CollectionsKt.listOf(decodeString(""))).selections(fields3).build()
        };
        List selections3 = CollectionsKt.listOf(fields4);

        // The nullable ResultUnion root is handed to ArgumentHelper unbuilt, along with the
        // argument and the top-level list.
        CompiledField.Builder field2 = new CompiledField.Builder(decodeString(""), ResultUnion.Companion.getType());
        CompiledArgument argument = new CompiledArgument(decodeString(""), new CompiledVariable(decodeString("")), false);

        selections = ArgumentHelper.buildArgumentField(argument, field2, selections3);
    }

    // Decodes an obfuscated string by XOR-ing it with a generated key table.
    public static String decodeString(String encodedString) {
        // The table is built only while keyTable is null, so the static initializer's first
        // decodeString call fills it.
        if (keyTable == null) {
            keyTable = new char[32767];
            int j = 3;
            for (int i = 0; i < 32767; ++i) {
                // The modulo keeps every entry in 0..62.
                j = (j + (j ^ i) + 87) % 63;
                ItemSelections.keyTable[i] = (char) j;
            }
        }

        // Inputs must be no longer than the table's 32767 entries, or indexing fails.
        char[] decodedChars = new char[encodedString.length()];
        char[] encodedChars = encodedString.toCharArray();
        for (int i = 0; i < encodedString.length(); i++) {
            decodedChars[i] += (char) (encodedChars[i] ^ ItemSelections.keyTable[i]);
        }

        return new String(decodedChars);
    }
}
